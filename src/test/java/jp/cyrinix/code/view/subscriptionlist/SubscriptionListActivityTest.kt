/*
 * Checks the subscription list against the ServerApp server. One monthly income is posted over
 * HTTP, the list activity loads it, and deleting that entry is confirmed and then checked on the
 * server. The view model is taken from the activity's ViewModelStore and driven with actions
 * rather than taps. Two polling loops advance the main looper in 20 ms steps, up to 1000 times
 * each, until the state shows either the finished load or the end of the delete.
 */
package jp.cyrinix.code.view.subscriptionlist

import android.content.Intent
import com.google.gson.JsonParser
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.subscriptionlist.listitem.getCategoryName
import jp.cyrinix.code.model.subscription.Subscription
import jp.cyrinix.code.view.nodeWithText
import subscriptionlist.BaseViewModel
import subscriptionlist.SubscriptionListAction
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.server.Server

/** The subscription list, opened by its intent, loads the user's recurring entries from the server. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionListActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun recurringIncomeIsListedAndDeletedAfterConfirmation() {
        ServerApp.start()
        // A sign-in name made unique with nanoTime gives this run its own entries, so the list
        // should hold only the one posted below.
        val token = ServerApp.signIn("sub-" + System.nanoTime())
        val body = """{"interval":"monthly","day_of_month":25,"holiday_cope":"not_specified","price":250000,
            |"category_id":1,"start_date":"2026-01-01","end_date":"2026-12-31"}""".trimMargin()
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/subscriptions").header("x-rni-access-token", token)
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        val intent = Intent(RuntimeEnvironment.getApplication(), SubscriptionListActivity::class.java)
        val activity = Robolectric.buildActivity(SubscriptionListActivity::class.java, intent).setup().get()
        val store = activity.viewModelStore
        val viewModel = store.keys().mapNotNull { store[it] }.filterIsInstance<BaseViewModel>().single()
        // Polls until the first load has put items into state; it does not fail on timeout, so a
        // slow load shows up as the assertions below failing.
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (viewModel.state.value?.items?.isNotEmpty() == true) break
            Thread.sleep(20)
        }
        // Finding the title's text as a semantics node shows that the Compose content was
        // rendered.
        assertTrue(activity.nodeWithText("固定費・定期収入") != null)
        val item = viewModel.state.value!!.items.single().subscription
        assertEquals(Subscription.Interval.MONTHLY, item.interval)
        assertEquals(25, item.dayOfMonth)
        assertEquals(250000, item.price)
        assertEquals("給与", item.incomeCategory?.name)
        // The row's category name, as getCategoryName derives it, must match the income category's
        // own name.
        assertEquals("給与", getCategoryName(item))

        // Deleting takes a confirmation: Delete only asks, Reload deletes and lists what is left.
        viewModel.onEvent(SubscriptionListAction.Delete(item.id, deleteAll = true))
        ShadowLooper.idleMainLooper()
        // After Delete the entry is still listed; only the confirmation flag is set.
        assertTrue(viewModel.state.value!!.showConfirmDelete)
        assertEquals(1, viewModel.state.value!!.items.size)
        viewModel.onEvent(SubscriptionListAction.Reload)
        // Polls until showEndDelete marks the delete as finished, then expects an empty list with
        // the confirmation flag cleared.
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (viewModel.state.value?.showEndDelete == true) break
            Thread.sleep(20)
        }
        assertEquals(emptyList<Any>(), viewModel.state.value!!.items)
        assertEquals(false, viewModel.state.value!!.showConfirmDelete)
        // Deleting all also removes the entries already booked this year.
        val incomes = OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/incomes").header("x-rni-access-token", token).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["contents"].asJsonObject["incomes"] }
        // The server's incomes, read over HTTP under contents.incomes, must be empty once the
        // entry is deleted with deleteAll.
        assertEquals(0, incomes.asJsonArray.size())
    }
}
