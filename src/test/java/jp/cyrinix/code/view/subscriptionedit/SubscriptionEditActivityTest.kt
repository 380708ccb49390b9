/*
 * Exercises the subscription editor from the list screen against the ServerApp server. The list
 * activity stays alive for the whole test, so it can both start the editor and receive its
 * results. Entries are created and read directly over HTTP with OkHttp and the x-rni-access-token
 * header, which checks the server's data apart from the app's repositories. View models are taken
 * by type from each activity's ViewModelStore, and actions are sent to them directly, while
 * buttons are pressed through Compose semantics nodes. find and clickInLatestDialog reach Compose
 * content that lives inside a dialog window.
 */
package jp.cyrinix.code.view.subscriptionedit

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.repository.SubscriptionRepository2
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription
import jp.cyrinix.code.view.categoryselect.CategorySelectActivityAlias
import jp.cyrinix.code.view.allNodes
import jp.cyrinix.code.view.click
import jp.cyrinix.code.view.nodeWithText
import jp.cyrinix.code.view.subscriptionlist.SubscriptionListActivity
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditViewModel
import kotlinx.coroutines.runBlocking
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import java.util.concurrent.TimeUnit

/** A recurring income tapped in the subscriptions list opens the editor; a changed price is saved to the server and the editor reports the change; the list's add action opens it for a new weekly expense, its category from the category select, registered on the server. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionEditActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Each round advances the looper by 20 ms and sleeps 20 ms, for up to 500 rounds, which is
     * roughly ten seconds of sleeping. It returns without failing on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Searches the view tree depth first for the first view that is a Compose RootForTest, through
     * which semantics nodes are read; it returns null if the tree has none.
     */
    private fun find(v: android.view.View): androidx.compose.ui.node.RootForTest? = when (v) {
        is androidx.compose.ui.node.RootForTest -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Finds the first node in the dialog's unmerged semantics tree whose text equals the given
     * string, then walks up through its parents to the nearest node with an OnClick action and
     * invokes it, since the text node need not carry the click itself. It throws when the dialog,
     * the node or a clickable ancestor is missing, and the caller uses that failure as a signal to
     * retry.
     */
    private fun clickInLatestDialog(text: String) {
        val root = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val node = all(root.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aListedIncomeIsChangedAndSaved() {
        ServerApp.start()
        val token = ServerApp.signIn("subedit-" + System.nanoTime())
        // One monthly income of 250000 on day 25; trimMargin strips the leading bar, so the
        // two-line body stays valid JSON.
        val body = """{"interval":"monthly","day_of_month":25,"holiday_cope":"not_specified","price":250000,
            |"category_id":1,"start_date":"2026-01-01","end_date":"2026-12-31"}""".trimMargin()
        // Posted to the server before any screen opens, so the list finds the entry on its first
        // load; the response is only closed.
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/subscriptions").header("x-rni-access-token", token)
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val app = RuntimeEnvironment.getApplication()
        // Home's fetch stores the spending categories, which the list reads its entries' categories from.
        kotlinx.coroutines.runBlocking { org.koin.core.context.GlobalContext.get().get<app.repository.SpendingCategoryRepository>().resetCategories() }
        val list = Robolectric.buildActivity(SubscriptionListActivity::class.java, Intent(app, SubscriptionListActivity::class.java)).setup().get()
        val listStore = list.viewModelStore
        // The list's view model is picked by type from whatever the store holds; single fails
        // unless there is exactly one.
        val listViewModel = listStore.keys().mapNotNull { listStore[it] }.filterIsInstance<subscriptionlist.BaseViewModel>().single()
        // Repeats waitFor up to five times, which gives the list's load more time than a single
        // round.
        for (i in 0 until 5) waitFor { listViewModel.state.value?.items?.isNotEmpty() == true }
        val listed = listViewModel.state.value!!.items.single().subscription
        // What the row's click sends.
        listViewModel.onEvent(subscriptionlist.SubscriptionListAction.Edit(id = listed.id, updateAll = true))
        var started: Intent? = null
        waitFor { shadowOf(list).nextStartedActivity?.also { started = it } != null }
        // The list starts the alias, so the component is checked against the alias name, and the
        // intent is pointed at the real activity before the editor is built.
        assertEquals(SubscriptionEditActivityAlias::class.java.name, started!!.component!!.className)
        assertEquals(listed.id, started!!.getLongExtra("id", 0L))

        // Robolectric builds by class, so setClass replaces the alias while the id extra stays on
        // the intent.
        val edit = Robolectric.buildActivity(SubscriptionEditActivity::class.java, started!!.setClass(app, SubscriptionEditActivity::class.java)).setup().get()
        val store = edit.viewModelStore
        val viewModel = store.keys().mapNotNull { store[it] }.filterIsInstance<SubscriptionEditViewModel>().single()
        waitFor { viewModel.state.value?.loaded == true }
        val loaded = viewModel.state.value!!.input
        // The values posted above come back through the editor's load.
        assertEquals(250000, loaded.price?.intValue)
        assertEquals(25, loaded.dayOfMonth)
        assertEquals("給与", loaded.incomeCategory?.name)

        // The price is changed through the view model and then the on-screen update button is
        // pressed; the stage becomes UPDATED once the update succeeds.
        viewModel.event(SubscriptionEditAction.SetPrice(CalculatorValue(300000)))
        edit.nodeWithText("更新する")!!.click()
        waitFor { viewModel.state.value?.stage == SubscriptionEditState.Stage.UPDATED }
        val id = started!!.getLongExtra("id", 0L)
        // Reads the entry back through the app's repository to confirm that 300000 was saved.
        assertEquals(300000, runBlocking { GlobalContext.get().get<SubscriptionRepository2>().fetchSubscription(id) }.price)

        // The "updated" dialog's OK closes the editor with a result (past the half second in
        // which the screen's click blocker drops a second tap).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The dialog may not be composed yet, so the click is retried until it stops throwing.
        waitFor { runCatching { clickInLatestDialog("OK") }.isSuccess }
        waitFor { edit.isFinishing }
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        // The list's add action opens the editor for a new entry: a weekly expense is registered.
        // What the add action in the list's top bar sends.
        listViewModel.onEvent(subscriptionlist.SubscriptionListAction.Add)
        var addIntent: Intent? = null
        waitFor { shadowOf(list).nextStartedActivity?.also { addIntent = it } != null }
        assertEquals(SubscriptionEditActivityAlias::class.java.name, addIntent!!.component!!.className)
        // An add starts the editor with id 0; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(0L, addIntent!!.getLongExtra("id", -1L))
        // Intent(addIntent) copies the intent, so addIntent keeps its alias component for the
        // receiveResult call at the end.
        val add = Robolectric.buildActivity(SubscriptionEditActivity::class.java, Intent(addIntent).setClass(app, SubscriptionEditActivity::class.java)).setup().get()
        val addStore = add.viewModelStore
        val addModel = addStore.keys().mapNotNull { addStore[it] }.filterIsInstance<SubscriptionEditViewModel>().single()
        waitFor { addModel.state.value?.loaded == true }
        // Two categories are built in the test: food, id 1, whose child is eatingOut, id 11. Food
        // goes in as the category result, and eatingOut is set as its detail.
        val eatingOut = SpendingCategory(11L, "外食", null, null, 2, "default", null, null, emptyList())
        val food = SpendingCategory(1L, "食費", null, null, 1, "default", null, null, listOf(eatingOut))
        // Each action is sent and the looper idled before the next one, so they apply in order:
        // expense, weekly, day of week 2, skip on holidays, price 1200.
        listOf(
            SubscriptionEditAction.SetType(Subscription.Type.EXPENSE), SubscriptionEditAction.SetInterval(Subscription.Interval.WEEKLY),
            SubscriptionEditAction.SetDayOfWeek(2), SubscriptionEditAction.SetHolidayCope(Subscription.HolidayCope.SKIP),
            SubscriptionEditAction.SetPrice(CalculatorValue(1200)),
        ).forEach { addModel.event(it); ShadowLooper.idleMainLooper() }
        // The expense's category row (the list's seventh, scrolled to) opens the category select;
        // the category it hands back is the entry's.
        add.allNodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(6)
        // The ScrollToIndex(6) call above composes the category row; without it, nodeWithText
        // finds no node to click.
        add.nodeWithText("カテゴリ")!!.click()
        // The click starts the category select for a result, and receiveResult hands food back as
        // the picked category.
        val select = shadowOf(add).nextStartedActivityForResult.intent
        assertEquals(CategorySelectActivityAlias::class.java.name, select.component!!.className)
        shadowOf(add).receiveResult(select, Activity.RESULT_OK, Intent().putExtra("category", food))
        waitFor { addModel.state.value!!.form.expenseCategory == food }
        assertEquals(food, addModel.state.value!!.form.expenseCategory)
        listOf(
            SubscriptionEditAction.SetDetailExpenseCategory(eatingOut),
            SubscriptionEditAction.SetStartDate(YMD(2026, 2, 1)), SubscriptionEditAction.SetEndDate(YMD(2026, 6, 30)),
        ).forEach { addModel.event(it); ShadowLooper.idleMainLooper() }
        // The detail categories hold only eatingOut, the child of food chosen above.
        assertEquals(listOf(eatingOut), addModel.state.value!!.detailExpenseCategories)
        add.nodeWithText("登録する")!!.click()
        waitFor { addModel.state.value?.stage == SubscriptionEditState.Stage.REGISTERED }
        // Read from the server itself.
        val onServer = OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/subscriptions").header("x-rni-access-token", token).build()
        ).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }
        // The added entry is the one whose id differs from the edited entry's id; single fails
        // unless exactly one such entry exists.
        val added = onServer.getAsJsonArray("contents").map { it.asJsonObject }.single { it.get("id").asLong != id }
        // An expense comes back with a negative price, so 1200 becomes -1200; the weekday comes
        // back as day_of_week 2 and the detail category, id 11, as item_category.
        assertEquals(-1200, added.get("price").asInt)
        assertEquals("weekly", added.get("interval").asString)
        assertEquals(2, added.get("day_of_week").asInt)
        assertEquals(11L, added.getAsJsonObject("item_category").get("id").asLong)
        // Handed back to the list, which loads again and shows it beside the first.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, Intent())
        // Two items means the earlier income and the new expense are now both listed.
        waitFor { listViewModel.state.value?.items?.size == 2 }
        assertEquals(2, listViewModel.state.value!!.items.size)
    }
}
