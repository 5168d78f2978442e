/*
 * Wraps a reusable Dialog built once from addcustomlist_dialog. showdialog clears the name field
 * and shows the dialog, and cancel dismisses it. Submit trims the name and, when it is not blank,
 * passes it on without closing the dialog.
 */
package com.example.quickdrinkvendor.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.interface_.Handlecustomview
import utils.CheckValidations

/**
 * Asks the name of a new custom list and hands it to handlecustomview.addcustominventorylist;
 * the screen closes the dialog once the list is saved or refused.
 */
class AddcustomlistDialog(var context: Context?, var handlecustomview: Handlecustomview) : View.OnClickListener {
    /**
     * context must be non-null at construction or !! throws; later calls also assume it is still
     * set.
     */
    var dialog: Dialog = Dialog(context!!)
    val listname: EditText

    init {
        dialog.setContentView(R.layout.addcustomlist_dialog)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCanceledOnTouchOutside(false)
        listname = dialog.findViewById(R.id.listname)
        dialog.findViewById<View>(R.id.submit).setOnClickListener(this)
        dialog.findViewById<View>(R.id.cancel).setOnClickListener(this)
    }

    fun showdialog() {
        listname.setText("")
        dialog.show()
    }

    fun hidedialog() {
        dialog.dismiss()
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.cancel -> hidedialog()
            R.id.submit -> {
                // A name of only spaces counts as empty; the error is shown with an empty title.
                if (listname.text.toString().trim().isEmpty()) {
                    CheckValidations.showerror(context, context!!.getString(R.string.enter_list_name), "")
                } else {
                    // The trimmed name is passed, so "  Beers " becomes "Beers"; the dialog stays
                    // open here.
                    handlecustomview.addcustominventorylist(listname.text.toString().trim())
                }
            }
        }
    }
}
