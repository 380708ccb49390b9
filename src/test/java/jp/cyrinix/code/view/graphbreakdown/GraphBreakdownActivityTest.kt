/*
 * Opens the graph breakdown for one spending category from the first day of the current month,
 * once with the server reachable and once after stopping it. The first test waits for the
 * GraphFragment's list to fill and lays the list out by hand so its rows exist as views. It then
 * checks the header, the missing link, and what back returns. The second test only checks that
 * back still finishes after loading ends with nothing shown. waitFor idles the main looper in 20
 * ms steps.
 */
package jp.cyrinix.code.view.graphbreakdown

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graph.summary.GraphFragment
import app.preference.PreferenceStore
import jp.cyrinix.code.model.YMD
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Graph breakdown: one category's graph one level down, and back hands the shown period to the caller. */
@RunWith(RobolectricTestRunner::class)
class GraphBreakdownActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Gives up silently after 500 tries, leaving the assertions that follow to report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    @Test
    fun showsCategoryGraphAndReturnsPeriod() {
        ServerApp.start()
        ServerApp.signIn("breakdown-" + System.nanoTime())
        // A start day of 1 lines the period up with the from date built below, which is also the
        // 1st.
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val now = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so +1 gives the 1–12 month; in March, get returns 2 and
        // from becomes year/3/1.
        val from = YMD(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1)
        val intent = GraphBreakdownActivity.createIntent(RuntimeEnvironment.getApplication(), from, "食料品", 14L, 2)
        val activity = Robolectric.buildActivity(GraphBreakdownActivity::class.java, intent).setup().visible().get()
        assertEquals("Breakdown of 食料品", activity.supportActionBar!!.title)
        val graph = activity.supportFragmentManager.fragments.first { it is GraphFragment }
        waitFor { (graph.view?.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)?.adapter?.itemCount ?: 0) > 0 }
        val list = graph.requireView().findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!
        // Measuring the list 1080 px wide and at most 20000 px tall, then laying it out at its
        // measured height, lets the RecyclerView create row views for findViewById to reach.
        val spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        list.measure(spec, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // A nested graph has no income link and names its parent category above the rows.
        assertEquals("食料品", list.findViewById<TextView>(jp.cyrinix.code.R.id.textView)!!.text.toString())
        assertEquals(null, list.findViewById<View>(jp.cyrinix.code.R.id.link))

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Back sets RESULT_OK with the period start under lastFrom, which here is the same from
        // the screen was opened with.
        assertEquals(from, shadowOf(activity).resultIntent.getParcelableExtra<YMD>("lastFrom"))
    }

    /** With the stand-in out of reach the graph loads no period; back still leaves the screen. */
    @Test
    fun backLeavesWhenTheGraphFailedToLoad() {
        ServerApp.start()
        ServerApp.signIn("breakdown-" + System.nanoTime())
        // Stopping the server after sign-in leaves the graph's load with nothing to answer it.
        Server.stop()
        val now = Calendar.getInstance()
        val from = YMD(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1)
        val intent = GraphBreakdownActivity.createIntent(RuntimeEnvironment.getApplication(), from, "食料品", 14L, 2)
        val activity = Robolectric.buildActivity(GraphBreakdownActivity::class.java, intent).setup().visible().get()
        val progress = activity.findViewById<View>(jp.cyrinix.code.R.id.progress)!!
        var loading = false
        // The progress view must be seen visible first and then gone, so the wait cannot pass
        // before loading has even started; loading stays true once set.
        waitFor { loading = loading || progress.visibility == View.VISIBLE; loading && progress.visibility == View.GONE }

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
