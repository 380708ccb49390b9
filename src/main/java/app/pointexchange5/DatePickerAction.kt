/*
 * Opens a DatePickerDialog at the date of a birthday form item and reports the picked date through
 * onDateSet. Because it is a () -> Unit, it can be handed over as a plain click action.
 */
package app.pointexchange5

import android.app.DatePickerDialog
import android.content.Context
import viewmodel.FormItem

class DatePickerAction(
    private val item: FormItem,
    private val context: Context,
    private val onDateSet : (year: Int, month: Int, day: Int) -> Unit)
    :
    () -> Unit {

    fun showDatePicker() {
        // 範囲外の生年月日は 1990/1/1 を起点とする
        val birthday = (item as FormItem.BirthdayItem).birthday
        // The check covers each field on its own. For example, year 1850 fails the check, so the
        // dialog opens at 1990, month index 0, day 1.
        val (year, month, day) =
            if (
                birthday.year in 1900..2100 &&
                birthday.month in 1..12 &&
                birthday.day in 1..31
            ) {
                Triple(birthday.year, birthday.month, birthday.day)
            } else {
                Triple(1990, 1, 1)
            }

        DatePickerDialog(
            context,
            DatePickerListener(onDateSet),
            year,
            month - 1, // DatePickerDialog の月は 0 始まり
            day
        )
            .show()
    }

    override fun invoke() {
        showDatePicker()
    }
}
