/*
 * Drives DailyExpensesViewModel built on dynamic proxies of its two dependencies. It checks the
 * state the model publishes as a day is picked, the sheet is dragged and the sheet is then
 * dismissed.
 */
package app.calendar2

import app.calendar3.DataLoader
import app.calendar3.ExpenseSource
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.expense.YM
import jp.cyrinix.code.viewmodel.calendarv2.CalendarV2DailyExpensesShowTarget
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/** The calendar's daily-expenses sheet: a day opens it once, a drag moves it by the calendar's height, back closes it. */
@RunWith(RobolectricTestRunner::class)
class DailyExpensesViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Every method of the proxied interface returns the same result whatever its arguments; T must
     * be an interface for Proxy to accept it.
     */
    private inline fun <reified T> answering(result: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> result } as T

    @Test
    fun sheetFollowsTheDragWithinItsBoundsAndClosesOnce() {
        // The expense source answers emptyFlow and the loader answers null to every call.
        val vm = DailyExpensesViewModel(answering<ExpenseSource>(emptyFlow<Any>()), answering<DataLoader>(null))
        // 300 is the value the drag is measured against: a drag of -150 gives an offset of 0.5,
        // and -300 brings it to 0.
        vm.onCalendarIndexChanged(300)
        val day = CalendarV2DailyExpensesShowTarget(1, YM(2026, 12), YMD(2026, 12, 15))
        vm.onTargetSelected(day)
        // The state update is posted to the main looper, so the looper is idled before the check.
        ShadowLooper.idleMainLooper()
        assertEquals(DailyExpensesState(show = true, day = day.day, progress = true), vm.state.value)

        vm.onSheetDrag(-150f)
        assertEquals(0.5f, vm.sheetOffsetState.value!!.sheetOffset)
        vm.onSheetDrag(-300f)
        assertEquals(0f, vm.sheetOffsetState.value!!.sheetOffset)

        // Dismissing returns true only while a target is shown; the second call finds none, and
        // the selection is cleared.
        assertEquals(true, vm.dismissTargetIfShown())
        assertEquals(false, vm.dismissTargetIfShown())
        assertEquals(null, vm.getSelectedTarget())
    }
}
