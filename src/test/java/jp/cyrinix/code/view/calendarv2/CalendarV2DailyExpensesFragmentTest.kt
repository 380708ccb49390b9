/*
 * Seeds two purchases on the first of the current month through the local server's HTTP API, then
 * opens the household screen under Robolectric and touches day 1 in the calendar's first week. It
 * checks the daily-expenses sheet's date label, its two category rows and its add row, and that
 * the add row's second choice starts the income editor for that day. waitFor idles the main looper
 * in 20 ms steps with 10 ms sleeps, for up to 500 rounds, and every asynchronous step is awaited
 * through it.
 */
package jp.cyrinix.code.view.calendarv2

import kotlinx.coroutines.runBlocking
import app.repository.SpendingCategoryRepository
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.server.Server
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.view.household.PelraRioV2ActivityAlias
import org.robolectric.Shadows.shadowOf
import app.calendar.CalendarFragment
import app.preference.PreferenceStore
import jp.cyrinix.code.view.household.HouseholdActivity
import jp.cyrinix.code.view.household.HouseholdActivityAlias
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import jp.cyrinix.code.view.touch
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The calendar's daily-expenses sheet: a touched day of the first week opens it with that day's expenses, and its add row's choice opens the income editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CalendarV2DailyExpensesFragmentTest {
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
    fun aDayOpensTheSheetWithItsExpensesAndItsAddRowOpensTheIncomeEditorForThatDay() {
        ServerApp.start()
        // signIn returns the access token, which the direct purchase posts send in the
        // x-rni-access-token header.
        val token = ServerApp.signIn("daily-" + System.nanoTime())
        // The spending categories, as home's fetch on start stores them.
        runBlocking { GlobalContext.get().get<SpendingCategoryRepository>().resetCategories() }
        // Calendar.MONTH is zero-based, so month index 2 gives -03-01 after the +1 and the %02d
        // padding.
        val first = Calendar.getInstance().let { "%d-%02d-01".format(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1) }
        // Each pair is a commodity id and a category id; each post is a one-line purchase of price
        // 100 on that day, and the response is closed unread.
        for ((commodity, category) in listOf(1001 to 14, 1003 to 12)) OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/purchases").header("x-rni-access-token", token)
                .post("""{"purchased_at":"$first","price":100,"comment":"","items":[{"commodity_id":$commodity,"quantity":1,"enrolled_price":100,"category_origin":"default","category_id":$category}]}"""
                    .toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        // The start day preference is set before the activity is built, so the screen reads it on
        // creation.
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val intent = Intent(RuntimeEnvironment.getApplication(), HouseholdActivityAlias::class.java)
        // visible() attaches the views to a window, so touches and layout behave as on a device.
        val activity = Robolectric.buildActivity(HouseholdActivity::class.java, intent).setup().visible().get()
        // The first visit's introduction lies over the calendar until its cancel button is touched.
        touch(jp.cyrinix.code.view.waitFor { activity.findViewById<View>(jp.cyrinix.code.R.id.cancel_button)?.takeIf { it.isShown } })
        val calendar = activity.supportFragmentManager.findFragmentByTag("calendar") as CalendarFragment
        // single throws unless the calendar's child fragment manager holds exactly one fragment,
        // the sheet.
        val sheet = calendar.childFragmentManager.fragments.single() as CalendarV2DailyExpensesFragment
        val pager = calendar.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(jp.cyrinix.code.R.id.pager)!!
        // Looks up position 0's page by the tag f plus its item id in the activity's fragment
        // manager; it stays null until the page is created.
        val month = { activity.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(0)) as? app.calendar.CalendarMonthFragment }
        val firstWeek = {
            month()?.view?.findViewById<ViewGroup>(jp.cyrinix.code.R.id.rowsLayout)?.getChildAt(0)
                ?.findViewById<ViewGroup>(jp.cyrinix.code.R.id.rowLayout)
        }
        // Finds the cell in the first week row whose day text is 1; it returns null while the page
        // or the row is not yet built.
        val dayCell = {
            val week = firstWeek()
            (0 until (week?.childCount ?: 0)).map { week!!.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(jp.cyrinix.code.R.id.day)?.text?.toString() == "1" }
        }
        waitFor { dayCell() != null }
        touch(dayCell()!!)

        val label = sheet.requireView().findViewById<TextView>(jp.cyrinix.code.R.id.label)!!
        waitFor { label.text.isNotEmpty() }
        val now = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the empty entry at index 0 only
        // keeps the indices aligned.
        val youbi = arrayOf("", "日", "月", "火", "水", "木", "金", "土")[now.get(Calendar.DAY_OF_WEEK)]
        // The expected label is the year, the month, day 1 and the weekday in parentheses.
        assertEquals("${now.get(Calendar.YEAR)}年${now.get(Calendar.MONTH) + 1}月1日($youbi)", label.text.toString())
        assertEquals(View.VISIBLE, sheet.requireView().visibility)
        // The day's two expenses, named by their categories, then the add row.
        val list = sheet.requireView().findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!
        // Three rows: the two expenses and the add row.
        waitFor { list.adapter!!.itemCount == 3 }
        // Measuring and laying out at 1080 by 1920 creates the view holders, so they can be found
        // by adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val names = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(jp.cyrinix.code.R.id.category_name_view)!!.text.toString() }
        // Sorted, because the test does not check the order of the two rows.
        assertEquals(listOf("食費 ＞ 食料品", "食費 ＞ 飲料"), names.sorted())

        // The add row's second choice opens a new income on that day.
        activity.onItemSelected(1, 1)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PelraRioV2ActivityAlias::class.java.name, started.component!!.className)
        // An id of 0 is expected for the new entry; the -1 default makes a missing extra fail.
        assertEquals(0L, started.getLongExtra("id", -1L))
        // The editor's initial day is the first of the current month, the day that was touched.
        assertEquals(YMD(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1), started.getParcelableExtra<YMD>("initialDay"))
    }
}
