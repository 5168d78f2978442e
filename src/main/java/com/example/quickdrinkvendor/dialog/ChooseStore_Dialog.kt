/*
 * Shows a reusable Dialog whose RecyclerView lists storeList through Choosestoreadapter.
 * showdialog records the calling screen's title, shows the dialog and then fetches the stores.
 * Each fetch clears and refills storeList and notifies the adapter. Picking a store sends
 * makeStoreDefault. On success the dialog closes and defaultStore receives the store's data with
 * the saved title; on a refusal the list is fetched again and failed reports the error.
 */
package com.example.quickdrinkvendor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Adapters.Choosestoreadapter
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.Models.StoreListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.interface_.DefaultStore
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import utils.CheckValidations

/**
 * Lists the stores (Choosestoreadapter shows the open and closed ones) and makes the tapped one the
 * default through Services.makeStoreDefault. The new default goes to defaultStore with the title of
 * the screen the dialog was opened from, so that screen is reloaded for the new store.
 */
class ChooseStore_Dialog(context: Context, defaultStore: DefaultStore) : Dialog(context), View.OnClickListener, Choosestoreadapter.Listener {
    /**
     * All showing and dismissing goes through this Dialog rather than the class's own Dialog base.
     */
    var dialog: Dialog = Dialog(context)
    var defaultStore = defaultStore
    /**
     * Empty until showdialog sets it; passed back unchanged to defaultStore.
     */
    var fragmenttitle = ""
    /**
     * Stays the same instance for the dialog's life: fetches clear and refill it in place, and
     * onItemClick reads the tapped store from it by position.
     */
    var storeList = ArrayList<StoreListModel.Data.Store>()
    var choosestoreadapter: Choosestoreadapter
    val recyclerView: RecyclerView

    init {
        dialog.setContentView(R.layout.choosestore_dialog)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<LinearLayout>(R.id.layCross).setOnClickListener(this)
        recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerview)
        choosestoreadapter = Choosestoreadapter(context, storeList, this)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = choosestoreadapter
    }

    fun showdialog(title: String) {
        fragmenttitle = title
        dialog.show()
        // The fetch starts after show, so the dialog first shows the previous list, or an empty
        // one the first time, until the response arrives.
        getStoreList_webservice()
    }

    fun hidedialog() {
        dialog.dismiss()
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.layCross -> hidedialog()
        }
    }

    private fun getStoreList_webservice() {
        Services.getStoreList(context, MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), true, object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                if (response is StoreListModel) {
                    if (response.status == true) {
                        storeList.clear()
                        // A null data or storeList leaves the list empty instead of throwing.
                        storeList.addAll(response.data?.storeList ?: ArrayList())
                        choosestoreadapter.notifyDataSetChanged()
                    } else {
                        failed(response.session, response.message)
                    }
                } else {
                    CheckValidations.showerror(context, context.resources.getString(R.string.networkerror), context.resources.getString(R.string.error))
                }
            }
        })
    }

    override fun onItemClick(store_id: Int, position: Int) {
        Services.makeStoreDefault(context, MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), store_id, object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                if (response is Statusmodel) {
                    if (response.status == true) {
                        // Read by position, so position must match the storeList the adapter
                        // showed when it was tapped.
                        val store = storeList.get(position)
                        hidedialog()
                        // Null status and active_drivers become 0. storeName goes through
                        // toString, so a null name arrives as "null".
                        defaultStore.getDefaultStore(store.storeName.toString(), store_id, store.status ?: 0, fragmenttitle, store.active_drivers ?: 0)
                    } else {
                        // The adapter has already moved the radio; the reload puts it back.
                        getStoreList_webservice()
                        failed(response.session, response.message)
                    }
                } else {
                    // Any response that is not a Statusmodel, null included, shows the network
                    // error and leaves the dialog open.
                    CheckValidations.showerror(context, context.resources.getString(R.string.networkerror), context.resources.getString(R.string.error))
                }
            }
        })
    }

    /**
     * Used by both requests for a refused reply. It shows the message every time, and when session
     * is non-null it also logs out two seconds later.
     */
    private fun failed(session: String?, message: String?) {
        if (session != null) {
            Handler().postDelayed({
                CheckValidations.logout(context)
            }, 2000)
        }
        CheckValidations.showerror(context, message.toString(), context.resources.getString(R.string.error))
    }
}
