/*
 * Shows a centred pop-up with one store's name, phone, address, email and, in some cases, its
 * managers, fetched from a web service by store id. The constructor loads the layout into the
 * inner dialog, looks up the views and attaches an adapter to a list this class keeps. showdialog
 * then displays the window and starts the request. When the callback arrives, each text view gets
 * the returned value or the not-available string, and the manager section is either filled or
 * hidden. A failed, null or unexpected response shows an error box instead.
 */
package com.example.quickdrinkvendor.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Adapters.ManagerListAdapter
import com.example.quickdrinkvendor.Models.StoreDetailModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.Gson
import com.quickdrinks.quickdrinksapp.views.TextViewMedium
import com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko
import utils.CheckValidations

/**
 * storeid is sent with each request. All views below belong to the inner dialog field, and
 * showdialog and hidedialog act on that dialog, not on this object's own window.
 */
class StoreDetailDialog(context: Context,var storeid: Int) : Dialog(context), View.OnClickListener {
    /**
     * Built from the same context; its window, content and visibility are what the user sees.
     */
    var dialog: Dialog = Dialog(context)
    val storeName: TextViewRegularTeko
    val storeNumber: TextViewMedium
    val storeAddress: TextViewMedium
    val storeEmail: TextViewMedium
    val managerLabel: TextViewRegularTeko
    /**
     * The adapter holds this same list object, so adding to it and then calling
     * notifyDataSetChanged redraws the manager rows.
     */
    var managerList : ArrayList<StoreDetailModel.Data.Manager> = ArrayList()
    lateinit var managerListAdapter: ManagerListAdapter
    val recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager

    init {
        // The layout must be set before any findViewById below, or the lookups find nothing.
        dialog.setContentView(R.layout.storedetail_dialog)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        // The window fills the screen width, and its height follows the content.
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Outside taps do not close it; only the cross layout does, through onClick.
        dialog.setCanceledOnTouchOutside(false)
        var crosslayout: LinearLayout = dialog.findViewById<LinearLayout>(R.id.layCross)
        storeName = dialog.findViewById<TextViewRegularTeko>(R.id.tvStoreName)
        storeNumber = dialog.findViewById<TextViewMedium>(R.id.tvStorePphone)
        storeEmail = dialog.findViewById<TextViewMedium>(R.id.tvStoreEmail)
        storeAddress = dialog.findViewById<TextViewMedium>(R.id.tvStoreAddress)
        managerLabel = dialog.findViewById<TextViewRegularTeko>(R.id.tvManagerLabel)
        recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerview)

        // The list is empty here and fills only after a successful response.
        managerListAdapter = ManagerListAdapter(context, managerList)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = managerListAdapter
        crosslayout.setOnClickListener(this)
    }

    /**
     * The window first shows the layout's default text; the fields change once the request's
     * callback runs.
     */
    fun showdialog() {
        dialog.show()
        getStoreDetail_webservice()
    }

    fun hidedialog() {
        dialog.dismiss()
    }

    override fun onClick(view: View?) {
        // Only the cross layout is registered with this listener, so other ids fall through with
        // no action.
        when (view!!.id) {
            R.id.layCross -> {
                hidedialog()
            }
        }
    }

    private fun getStoreDetail_webservice() {
        // The authorization value is the bearer prefix joined to the token saved in shared
        // preferences.
        Services.getStoreDetail(
            context,
            MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), storeid,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    // Logs the whole response as JSON at the error level under the tag TAG.
                    Log.e("TAG", "onResponse: ${Gson().toJson(response)}")

                    if (response != null) {
                        if (response is StoreDetailModel) {
                            // A null status counts as failure, the same as false, and leads to the
                            // message error below.
                            if (response.status == true) {
                                // With status true but no data, nothing is changed and no error is
                                // shown.
                                if (response.data != null) {
                                    if (response.data?.mobileNumber.isNullOrEmpty()) {
                                        // Each field falls back to the not-available string when
                                        // its value is null or empty.
                                        storeNumber.text = context.resources.getString(R.string.na)
                                    } else {
                                        // A present number is prefixed with the _44 string
                                        // resource.
                                        storeNumber.text =
                                            context.resources.getString(R.string._44) + response.data?.mobileNumber
                                    }
                                    if (response.data?.storeName.isNullOrEmpty()) {
                                        storeName.text = context.resources.getString(R.string.na)
                                    } else {
                                        storeName.text = response.data?.storeName
                                    }
                                    // Without a shop number only the address is shown
                                    if (response.data?.shop_number.isNullOrEmpty()) {
                                        if (response.data?.address.isNullOrEmpty()) {
                                            storeAddress.text =
                                                context.resources.getString(R.string.na)
                                        } else {
                                            storeAddress.text = response.data?.address
                                        }
                                    } else {
                                        // For shop number "12" and address "High St" the text
                                        // reads "12, High St".
                                        storeAddress.text =
                                            response.data?.shop_number+", "+response.data?.address
                                    }
                                    if (response.data?.email.isNullOrEmpty()) {
                                        storeEmail.text =
                                            context.resources.getString(R.string.na)
                                    } else {
                                        storeEmail.text =response.data?.email

                                    }

                                    // Managers are listed only when no login type is stored
                                    if (SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()) {
                                        if (response.data?.managers!!.size > 0) {
                                            // Appends to whatever the list already holds. With
                                            // three managers, three rows appear and the label and
                                            // list become visible.
                                            managerList.addAll(response.data?.managers!!)
                                            managerLabel.visibility = View.VISIBLE
                                            recyclerView.visibility = View.VISIBLE

                                        } else {
                                            managerLabel.visibility = View.GONE
                                            recyclerView.visibility = View.GONE

                                        }
                                        // Runs in both branches, so the adapter always matches the
                                        // list after a response.
                                        managerListAdapter.notifyDataSetChanged()
                                    } else {
                                        managerLabel.visibility = View.GONE
                                        recyclerView.visibility = View.GONE

                                    }

                                }
                            } else {
                                // Shows the server's message under the error title.
                                CheckValidations.showerror(
                                    context,
                                    "${response.message}", context.resources.getString(R.string.error)
                                )
                            }
                        } else {
                            // A non-null response of another type is treated as a network error,
                            // as is a null response below.
                            CheckValidations.showerror(
                                context,
                                context.resources.getString(R.string.networkerror),
                                context.resources.getString(R.string.error)
                            )
                        }
                    } else {
                        CheckValidations.showerror(
                            context,
                            context.resources.getString(R.string.networkerror),
                            context.resources.getString(R.string.error)
                        )
                    }
                }

            })

    }

}
