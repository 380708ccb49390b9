package jp.cyrinix.code.view.household

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceStore
import jp.cyrinix.code.view.incomes.IncomesActivity
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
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
import org.robolectric.annotation.Config
import stubs.server.Server
import java.util.Calendar

/** Household book's graph tab: the month's income shows in its totals, and a touch on its income row opens the incomes list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HouseholdGraphTabTest {
    @After
    fun stopApp() {
        stopKoin()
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
        // The first visit's introduction is closed by its cancel button, then the graph tab is touched.
        touch(waitFor { activity.findViewById<View>(jp.cyrinix.code.R.id.cancel_button)?.takeIf { it.isShown } })
        activity.touch(activity.nodeWithText("Graph")!!)
        val graph = activity.supportFragmentManager.findFragmentByTag("graph")!!
        val list = waitFor { graph.view?.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)?.takeIf { !graph.isHidden && it.findViewById<View>(jp.cyrinix.code.R.id.incomeText) != null } }

        assertEquals("${now.get(Calendar.YEAR)}/${now.get(Calendar.MONTH) + 1}", list.findViewById<TextView>(jp.cyrinix.code.R.id.titleText)!!.text.toString())
        assertEquals(true, list.findViewById<TextView>(jp.cyrinix.code.R.id.incomeText)!!.text.toString().contains("180,000"))

        // The income row (the first category row, on the top-level graph) opens the incomes list.
        touch(list.findViewById(jp.cyrinix.code.R.id.itemContainer)!!)
        assertEquals(IncomesActivity::class.java.name, nextStarted(activity).component!!.className)
    }
}
