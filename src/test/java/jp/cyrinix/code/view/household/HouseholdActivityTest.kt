package jp.cyrinix.code.view.household

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.calendar.CalendarFragment
import app.preference.PreferenceStore
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * Household book home, reached from the start through home's calendar button; by touches, the first
 * visit's introduction is closed, the calendar tab shows the current range's month, its month button
 * moves to the older month, and the graph tab hides the calendar until the calendar tab shows it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HouseholdActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun calendarShowsMonthMovesMonthAndGraphTabHidesIt() {
        ServerApp.start()
        val token = ServerApp.signIn("household-" + System.nanoTime())
        val now = Calendar.getInstance()
        val first = "%d-%02d-01".format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/incomes").header("x-rni-access-token", token)
                .post("""{"category_id":1,"date":"$first","value":250000}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
        // A fresh account's purchase-tutorial popup is put off and the quest-arrival dialog after it closed.
        home.touch(home.nodeWithText(home.getString(jp.cyrinix.code.R.string.tutorial_button_later))!!)
        touch(waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        touch(home.findViewById(jp.cyrinix.code.R.id.calendarButton)!!)
        val toBook = nextStarted(home)
        assertEquals(HouseholdActivityAlias::class.java.name, toBook.component!!.className)
        val activity = Robolectric.buildActivity(HouseholdActivity::class.java, toBook.setClass(app, HouseholdActivity::class.java)).setup().visible().get()
        // A first visit shows the calendar's introduction over the screen; its cancel button closes it.
        touch(waitFor { activity.findViewById<View>(jp.cyrinix.code.R.id.cancel_button)?.takeIf { it.isShown } })
        val calendar = activity.supportFragmentManager.findFragmentByTag("calendar") as CalendarFragment
        val caption = calendar.requireView().findViewById<TextView>(jp.cyrinix.code.R.id.caption)!!
        waitFor { caption.takeIf { it.text.isNotEmpty() } }
        assertEquals("${now.get(Calendar.YEAR)}/${now.get(Calendar.MONTH) + 1}", caption.text.toString())

        // The month page lays out the month's days (the 1st in the first week row) and the total.
        val pager = calendar.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(jp.cyrinix.code.R.id.pager)!!
        val month = { activity.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(0)) as? app.calendar.CalendarMonthFragment }
        val rows = { month()?.view?.findViewById<android.view.ViewGroup>(jp.cyrinix.code.R.id.rowsLayout) }
        val days = {
            val firstWeek = rows()?.getChildAt(0)?.findViewById<android.view.ViewGroup>(jp.cyrinix.code.R.id.rowLayout)
            (0 until (firstWeek?.childCount ?: 0)).map { firstWeek!!.getChildAt(it).findViewById<TextView>(jp.cyrinix.code.R.id.day)!!.text.toString() }
        }
        waitFor { "1".takeIf { it in days() } }
        // The income stored on the 1st shows in that day's cell.
        val firstWeek = rows()!!.getChildAt(0).findViewById<android.view.ViewGroup>(jp.cyrinix.code.R.id.rowLayout)!!
        val firstCell = firstWeek.getChildAt(days().indexOf("1"))
        assertEquals("250,000", firstCell.findViewById<TextView>(jp.cyrinix.code.R.id.income)!!.text.toString())
        assertTrue(rows()!!.findViewById<TextView>(jp.cyrinix.code.R.id.totalAmountAndLabel)!!.text.startsWith("Total"))

        // The month button on the right moves to the older month.
        touch(calendar.requireView().findViewById(jp.cyrinix.code.R.id.rightContainer)!!)
        val older = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        val olderCaption = "${older.get(Calendar.YEAR)}/${older.get(Calendar.MONTH) + 1}"
        waitFor { caption.takeIf { it.text.toString() == olderCaption } }

        activity.touch(activity.nodeWithText("Graph")!!)
        waitFor { calendar.takeIf { it.isHidden } }
        assertEquals(false, activity.supportFragmentManager.findFragmentByTag("graph")!!.isHidden)
        activity.touch(activity.nodeWithText("Calendar")!!)
        waitFor { calendar.takeIf { !it.isHidden } }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("graph")!!.isHidden)
    }
}
