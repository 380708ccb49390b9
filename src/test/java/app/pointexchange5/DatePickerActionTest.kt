/*
 * Builds a fresh AppCompat activity for each call, lets DatePickerAction show its dialog, and
 * reads the date on which the latest dialog's picker opens.
 */
package app.pointexchange5

import android.app.DatePickerDialog
import jp.cyrinix.code.model.YMD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import viewmodel.FormItem

/** The birthday picker opens on the birthday, or on 1990/1/1 when the birthday is out of range. */
@RunWith(RobolectricTestRunner::class)
class DatePickerActionTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun opens(birthday: YMD): Triple<Int, Int, Int> {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // The date-set callback does nothing; only the dialog's opening date is checked.
        DatePickerAction(FormItem.BirthdayItem(birthday), activity) { _, _, _ -> }.invoke()
        val picker = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        // DatePicker months are zero-based, so one is added to compare with YMD: April reads back
        // as 3 + 1 = 4.
        return Triple(picker.year, picker.month + 1, picker.dayOfMonth)
    }

    @Test
    fun opensOnTheBirthdayOrTheFallback() {
        assertEquals(Triple(1985, 4, 12), opens(YMD(1985, 4, 12)))
        // Each call builds its own activity, so the second dialog is the latest one read.
        assertEquals(Triple(1990, 1, 1), opens(YMD(1850, 5, 3)))
    }
}
