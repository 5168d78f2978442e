// Stand-in for SpinnerDatePicker's DatePickerDialog and DatePicker (no registry serves them): wraps
// Android's android.app.DatePickerDialog, so the picker is Android's DatePicker.
package com.tsongkha.spinnerdatepicker

class DatePickerDialog internal constructor(private val dialog: android.app.DatePickerDialog) {
    interface OnDateSetListener {
        fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    fun show() = dialog.show()
}

typealias DatePicker = android.widget.DatePicker
