/*
 * Shows a dialog for signing an agreement, prefilled with a name and a timestamp. On submit it
 * saves the signature drawing as an image file, validates the name, image path and position,
 * stores all four values in shared preferences and reports success through the Errorhandling
 * callback. The views live in a separate inner Dialog, and the two show and hide methods act on
 * that inner dialog.
 */
package com.example.quickdrinkvendor.dialog

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.utils.FileUtil
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.github.gcacace.signaturepad.views.SignaturePad
import com.quickdrinks.quickdrinksapp.views.EditTextRegular
import com.quickdrinks.quickdrinksapp.views.TextViewRegular
import com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko

import java.text.SimpleDateFormat
import java.util.Date

import utils.CheckValidations

class AcceptAggrementDialog(
    context: Activity?,
    errorhandling: Errorhandling,
    name: String
) :
    Dialog(context!!), View.OnClickListener {
    /**
     * This inner dialog is the one shown to the user and the one that holds every view, not this
     * Dialog instance.
     */
    var dialog: Dialog
    lateinit var signaturePad: SignaturePad
    lateinit var tvDateTime: TextViewRegular
    lateinit var edtPosition: EditTextRegular
    lateinit var btnSubmit: TextViewRegularTeko
    lateinit var tvClear: TextViewRegularTeko
    lateinit var edtName: EditTextRegular
    /**
     * This field holds the saved image path. It stays "" until a submit finds strokes on the pad,
     * and a later submit with an empty pad keeps the earlier path.
     */
    var sign_image = ""
    var date_time = ""
    var position = ""
    var name = ""
    lateinit var errorhandling: Errorhandling

    init {
        dialog = Dialog(context!!)
        dialog.setContentView(R.layout.accept_aggrement_dialog)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.setCanceledOnTouchOutside(false)
        this.errorhandling = errorhandling
        this.name = name
        // The timestamp is taken once here, so the saved time is when the dialog was built, not
        // when it was submitted. The pattern gives day, short month, year and 12-hour time with an
        // AM/PM marker.
        val SDFormat = SimpleDateFormat("dd MMM yyyy, hh:mm aa")
        date_time = SDFormat.format(Date())
        Log.e("TAG", "signed: $date_time")
        val crosslayout = dialog.findViewById<LinearLayout>(R.id.layCross)
        crosslayout.setOnClickListener(this)
        signaturePad = dialog.findViewById(R.id.signaturePad)
        tvDateTime = dialog.findViewById(R.id.tvDate)
        edtPosition = dialog.findViewById(R.id.edtPosition)
        btnSubmit = dialog.findViewById(R.id.btnSubmit)
        tvClear = dialog.findViewById(R.id.tvClear)
        edtName = dialog.findViewById(R.id.edtName)
        edtName.setText(name)
        btnSubmit.setOnClickListener(this)
        tvClear.setOnClickListener(this)
        tvDateTime.setText(date_time)
        // Runs during construction, so it comes before any submit can reach the save calls.
        SharedPreferenceHelper.initialize(context)
    }

    fun showdialog() {
        dialog.show()
    }

    fun hidedialog() {
        dialog.dismiss()
    }

    override fun onClick(view: View?) {
        // A null view throws here.
        when (view!!.id) {
            R.id.layCross -> hidedialog()
            R.id.btnSubmit -> {
                position = edtPosition.text.toString()
                name = edtName.text.toString()
                if (!signaturePad.isEmpty) {
                    val bitmap = signaturePad.signatureBitmap
                    // This context is the Dialog's own context, which is built from the Activity
                    // passed in.
                    val file = FileUtil.saveBitmapIntoSDCardImage(context, bitmap)
                    sign_image = file.toString()
                }
                // The fields are saved only after this check passes. The dialog is not dismissed
                // here, and the code 1 tells the callback that the agreement was stored.
                if (CheckValidations.verifyAggrement(context, name, sign_image, position)) {
                    SharedPreferenceHelper.save(MyConstant.sign_image, sign_image)
                    SharedPreferenceHelper.save(MyConstant.position, position)
                    SharedPreferenceHelper.save(MyConstant.date_time, date_time)
                    SharedPreferenceHelper.save(MyConstant.agreement_name, name)
                    errorhandling.manageerror(1)
                    Log.e("TAG", "signed: $sign_image--$position--$date_time")
                }
            }
            R.id.tvClear -> signaturePad.clear()
        }
    }
}
