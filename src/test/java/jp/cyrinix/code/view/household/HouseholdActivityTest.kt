package jp.cyrinix.code.view.household

import android.content.Intent
import android.widget.TextView
import app.calendar.CalendarFragment
import app.preference.PreferenceStore
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.server.Server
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
        val token = ServerApp.signIn("p08g-household-" + System.nanoTime())
        val now = Calendar.getInstance()
        val first = "%d-%02d-01".format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/incomes").header("x-rni-access-token", token)
                .post("""{"category_id":1,"date":"$first","value":250000}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val intent = Intent(RuntimeEnvironment.getApplication(), HouseholdActivityAlias::class.java)
        val activity = Robolectric.buildActivity(HouseholdActivity::class.java, intent).setup().visible().get()
        val calendar = activity.supportFragmentManager.findFragmentByTag("calendar") as CalendarFragment
        val caption = calendar.requireView().findViewById<TextView>(jp.cyrinix.code.R.id.caption)!!
        waitFor { caption.text.isNotEmpty() }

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
        // The income stored on the 1st shows in that day's cell.
        val firstWeek = rows()!!.getChildAt(0).findViewById<android.view.ViewGroup>(jp.cyrinix.code.R.id.rowLayout)!!
        val firstCell = firstWeek.getChildAt(days().indexOf("1"))
        assertEquals("250,000", firstCell.findViewById<TextView>(jp.cyrinix.code.R.id.income)!!.text.toString())
        assertTrue(rows()!!.findViewById<TextView>(jp.cyrinix.code.R.id.totalAmountAndLabel)!!.text.startsWith("Total"))

        activity.nodeWithText("Graph")!!.click()
        waitFor { calendar.isHidden }
        assertTrue(calendar.isHidden)
        assertEquals(false, activity.supportFragmentManager.findFragmentByTag("graph")!!.isHidden)
    }
}
