package com.example.quickdrinkvendor.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.quickdrinks.quickdrinksapp.views.EditTextRegular
import utils.CheckValidations

/**
 * Asks the store's manager passcode and checks it through verifypasscode; a correct one reports
 * 204 to errorhandling. (Orders-branch version; the profile area owns this dialog.)
 */
class Accept_orderdialog(context: Context, errorhandling: Errorhandling) {
    var context: Context = context
    var errorhandling: Errorhandling = errorhandling

    fun showdialog(type: String) {
        val input = EditTextRegular(context, null)
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                Services.verifypasscode(context, MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
                    SharedPreferenceHelper.get(MyConstant.store_id), input.text.toString().ifEmpty { "0" },
                    object : GetResponseCallback {
                        override fun onResponse(response: Any?) {
                            if (response is Statusmodel && response.status == true) {
                                errorhandling.manageerror(204)
                            } else {
                                CheckValidations.showerror(context, (response as? Statusmodel)?.message, context.getString(R.string.error))
                            }
                        }
                    })
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
