package jp.cyrinix.code.view.household

import android.content.Intent
import android.widget.TextView
import app.calendar.CalendarFragment
import app.preference.PreferenceStore
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Household book home: the calendar tab shows the current range's month; the graph tab hides it. */
@RunWith(RobolectricTestRunner::class)
class HouseholdActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    @Test
    fun calendarShowsMonthAndGraphTabHidesIt() {
        ServerApp.start()
        ServerApp.signIn("p08g-household-" + System.nanoTime())
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val intent = Intent(RuntimeEnvironment.getApplication(), HouseholdActivityAlias::class.java)
        val activity = Robolectric.buildActivity(HouseholdActivity::class.java, intent).setup().visible().get()
        val calendar = activity.supportFragmentManager.findFragmentByTag("calendar") as CalendarFragment
        val caption = calendar.requireView().findViewById<TextView>(jp.cyrinix.code.R.id.caption)!!
        waitFor { caption.text.isNotEmpty() }

        val now = Calendar.getInstance()
        assertEquals("${now.get(Calendar.YEAR)}/${now.get(Calendar.MONTH) + 1}", caption.text.toString())

        // The month page lays out the month's days (the 1st in the first week row) and the total.
        val month = { activity.supportFragmentManager.findFragmentByTag("f0") as? app.calendar.CalendarMonthFragment }
        val rows = { month()?.view?.findViewById<android.view.ViewGroup>(jp.cyrinix.code.R.id.rowsLayout) }
        val days = {
            val firstWeek = rows()?.getChildAt(0)?.findViewById<android.view.ViewGroup>(jp.cyrinix.code.R.id.rowLayout)
            (0 until (firstWeek?.childCount ?: 0)).map { firstWeek!!.getChildAt(it).findViewById<TextView>(jp.cyrinix.code.R.id.day)!!.text.toString() }
        }
        waitFor { "1" in days() }
        assertTrue(days().toString(), "1" in days())
        assertTrue(rows()!!.findViewById<TextView>(jp.cyrinix.code.R.id.totalAmountAndLabel)!!.text.startsWith("Total"))

        activity.nodeWithText("Graph")!!.click()
        waitFor { calendar.isHidden }
        assertTrue(calendar.isHidden)
        assertEquals(false, activity.supportFragmentManager.findFragmentByTag("graph")!!.isHidden)
    }
}
