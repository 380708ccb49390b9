package jp.cyrinix.code.view.household

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceStore
import app.summary.items.SummaryCategoryItem
import recycler.ItemAdapter
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.categoryexpenses.CategoryExpensesActivity
import jp.cyrinix.code.view.graphbreakdown.GraphBreakdownActivity
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.incomes.IncomesActivity
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.seldato.SeldaToActivityAlias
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.Server
import java.util.Calendar

/**
 * Household book's graph tab, reached from the start through home's calendar button: the month's income
 * shows in its totals, its previous and next buttons change the month, its income row opens the incomes
 * list, its settings button the household settings, and a category row the breakdown, whose category row
 * opens the category's expenses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HouseholdGraphTabTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun post(token: String, path: String, json: String) = OkHttpClient().newCall(
        Request.Builder().url(Server.url() + path).header("x-rni-access-token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().close()

    /** The row of [list] that shows [name], scrolled into sight. */
    private fun row(list: RecyclerView, name: String): View {
        val rows = list.adapter as ItemAdapter<*>
        val at = waitFor { (0 until rows.itemCount).firstOrNull { (rows.getItem(it) as? SummaryCategoryItem)?.category?.name == name } }
        list.scrollToPosition(at)
        return waitFor { list.findViewHolderForAdapterPosition(at)?.itemView }
    }

    @Test
    fun graphShowsIncomeChangesMonthAndOpensItsScreens() {
        ServerApp.start()
        val token = ServerApp.signIn("graph-" + System.nanoTime())
        val now = Calendar.getInstance()
        val first = "%d-%02d-01".format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        post(token, "v1/my/incomes", """{"category_id":1,"date":"$first","value":180000}""")
        post(token, "v1/my/purchases", """{"purchased_at":"${first}T10:00:00+09:00","items":[{"commodity_id":1003,"quantity":1,"price":120,"category_origin":"default","category_id":12}]}""")
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val app = RuntimeEnvironment.getApplication()
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
        home.touch(home.nodeWithText(home.getString(jp.cyrinix.code.R.string.tutorial_button_later))!!)
        touch(waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(AlertDialog.BUTTON_NEGATIVE))
        touch(home.findViewById(jp.cyrinix.code.R.id.calendarButton)!!)
        val activity = Robolectric.buildActivity(HouseholdActivity::class.java, nextStarted(home).setClass(app, HouseholdActivity::class.java)).setup().visible().get()
        // The first visit's introduction is closed by its cancel button, then the graph tab is touched.
        touch(waitFor { activity.findViewById<View>(jp.cyrinix.code.R.id.cancel_button)?.takeIf { it.isShown } })
        activity.touch(activity.nodeWithText("Graph")!!)
        val graph = activity.supportFragmentManager.findFragmentByTag("graph")!!
        val list = waitFor { graph.view?.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)?.takeIf { !graph.isHidden && it.findViewById<View>(jp.cyrinix.code.R.id.incomeText) != null } }
        val title = { list.findViewById<TextView>(jp.cyrinix.code.R.id.titleText)!!.text.toString() }
        val month = "${now.get(Calendar.YEAR)}/${now.get(Calendar.MONTH) + 1}"
        assertEquals(month, title())
        assertEquals(true, list.findViewById<TextView>(jp.cyrinix.code.R.id.incomeText)!!.text.toString().contains("180,000"))

        // Previous shows the month before; next comes back.
        touch(list.findViewById(jp.cyrinix.code.R.id.previous)!!)
        val before = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        waitFor { title().takeIf { it == "${before.get(Calendar.YEAR)}/${before.get(Calendar.MONTH) + 1}" } }
        touch(waitFor { list.findViewById<View>(jp.cyrinix.code.R.id.next)?.takeIf { it.isShown } })
        waitFor { title().takeIf { it == month } }

        // The settings button opens the household settings.
        touch(waitFor { list.findViewById<View>(jp.cyrinix.code.R.id.settingButton) })
        assertEquals(SeldaToActivityAlias::class.java.name, nextStarted(activity).component!!.className)
        // The income row (the first category row, on the top-level graph) opens the incomes list.
        touch(list.findViewById(jp.cyrinix.code.R.id.itemContainer)!!)
        assertEquals(IncomesActivity::class.java.name, nextStarted(activity).component!!.className)

        // The food row opens its breakdown, whose drinks row opens the drinks' expenses.
        touch(row(list, "食費"))
        val toBreakdown = nextStarted(activity)
        assertEquals(GraphBreakdownActivity::class.java.name, toBreakdown.component!!.className)
        val breakdown = Robolectric.buildActivity(GraphBreakdownActivity::class.java, toBreakdown).setup().visible().get()
        val rows = waitFor { breakdown.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list) }
        touch(row(rows, "飲料"))
        assertEquals(CategoryExpensesActivity::class.java.name, nextStarted(breakdown).component!!.className)
    }
}
