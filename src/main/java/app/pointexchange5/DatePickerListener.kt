/*
 * Adapts DatePickerDialog's listener interface to a Kotlin callback with three Int parameters.
 */
package app.pointexchange5

import android.app.DatePickerDialog
import android.widget.DatePicker

class DatePickerListener(private val onDateSet : (year: Int, month: Int, day: Int) -> Unit) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The month is passed on exactly as the dialog reports it, so it is 0-based and January
        // arrives as 0.
        onDateSet.invoke(year, month, dayOfMonth)
    }
}
