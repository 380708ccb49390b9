package jp.cyrinix.code.view.household

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceStore
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.incomes.IncomesActivity
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Household book's graph tab: the month's income shows in its totals, and its income row opens the incomes list. */
@RunWith(RobolectricTestRunner::class)
class HouseholdGraphTabTest {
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

    private fun laidOut(list: RecyclerView): RecyclerView {
        val spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        list.measure(spec, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    @Test
    fun graphShowsIncomeAndOpensIncomes() {
        ServerApp.start()
        val token = ServerApp.signIn("p08h-graph-" + System.nanoTime())
        val now = Calendar.getInstance()
        val first = "%d-%02d-01".format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/incomes").header("x-rni-access-token", token)
                .post("""{"category_id":1,"date":"$first","value":180000}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val intent = Intent(RuntimeEnvironment.getApplication(), HouseholdActivityAlias::class.java)
        val activity = Robolectric.buildActivity(HouseholdActivity::class.java, intent).setup().visible().get()
        activity.nodeWithText("Graph")!!.click()
        val graph = activity.supportFragmentManager.findFragmentByTag("graph")!!
        waitFor { !graph.isHidden && (graph.view?.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)?.adapter?.itemCount ?: 0) > 0 }

        val list = laidOut(graph.requireView().findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!)
        assertEquals("${now.get(Calendar.YEAR)}/${now.get(Calendar.MONTH) + 1}", list.findViewById<TextView>(jp.cyrinix.code.R.id.titleText)!!.text.toString())
        assertEquals(true, list.findViewById<TextView>(jp.cyrinix.code.R.id.incomeText)!!.text.toString().contains("180,000"))

        // The income row (the first category row, on the top-level graph) opens the incomes list.
        list.findViewById<View>(jp.cyrinix.code.R.id.itemContainer)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IncomesActivity::class.java.name, started.component!!.className)
    }
}
