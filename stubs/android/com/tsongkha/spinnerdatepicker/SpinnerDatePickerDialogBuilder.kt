// Stand-in for SpinnerDatePicker's dialog builder (no registry serves it): builds Android's
// DatePickerDialog at the default date, capped at the max date (months 0-based).
package com.tsongkha.spinnerdatepicker

import android.content.Context
import java.util.Calendar

class SpinnerDatePickerDialogBuilder {
    private var context: Context? = null
    private lateinit var callback: DatePickerDialog.OnDateSetListener
    private val start = Calendar.getInstance()
    private var max: Calendar? = null

    fun context(context: Context?) = apply { this.context = context }
    fun callback(callback: DatePickerDialog.OnDateSetListener) = apply { this.callback = callback }
    // Android's dialog always shows its title and day field.
    fun showTitle(show: Boolean) = this
    fun showDaySpinner(show: Boolean) = this
    fun defaultDate(year: Int, month: Int, day: Int) = apply { start.set(year, month, day) }
    fun maxDate(year: Int, month: Int, day: Int) = apply { max = Calendar.getInstance().apply { set(year, month, day) } }

    fun build(): DatePickerDialog {
        val dialog = android.app.DatePickerDialog(context!!, { v, y, m, d -> callback.onDateSet(v, y, m, d) },
            start[Calendar.YEAR], start[Calendar.MONTH], start[Calendar.DAY_OF_MONTH])
        max?.let { dialog.datePicker.maxDate = it.timeInMillis }
        return DatePickerDialog(dialog)
    }
}
