/*
 * Posts one purchase of price 260 in category 14 on the first of this month through the server's
 * API. It then opens the category-expenses screen for that category and month and waits until its
 * list has the four rows noted below and a total is bound. Touching the total's row should start
 * the pre-purchase edit screen with a positive expenseId.
 */
package jp.cyrinix.code.view.categoryexpenses

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceStore
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.view.purchase.PrePurchaseEditActivityAlias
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
import org.robolectric.annotation.Config
import jp.cyrinix.code.view.touch
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Category expenses: the month's purchases of one category, and a touch on a row opens the purchase for editing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CategoryExpensesActivityTest {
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
    fun listsCategoryPurchasesAndOpensOne() {
        ServerApp.start()
        val token = ServerApp.signIn("category-expenses-" + System.nanoTime())
        val now = Calendar.getInstance()
        val y = now.get(Calendar.YEAR)
        val m = now.get(Calendar.MONTH) + 1
        // %d-%02d-01 in the body is filled by format with the year and the one-based month.
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/purchases").header("x-rni-access-token", token)
                .post("""{"purchased_at":"%d-%02d-01","price":260,"comment":"","items":[{"commodity_id":1001,"quantity":1,"enrolled_price":260,"category_origin":"default","category_id":14}]}"""
                    .format(y, m).toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        // The intent names category 14 of the default origin, the seeded line's category, and the
        // first of the current month.
        val intent = CategoryExpensesActivity.createIntent(RuntimeEnvironment.getApplication(), "食料品", YMD(y, m, 1), "default", 14L)
        val activity = Robolectric.buildActivity(CategoryExpensesActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(jp.cyrinix.code.R.id.recyclerView)!!
        // Waits for both the row count and a bound total, since the count can arrive before the
        // rows are bound.
        waitFor { (list.adapter?.itemCount ?: 0) >= 4 && list.findViewById<View>(jp.cyrinix.code.R.id.totalPrice) != null }

        // Placeholder, the day's header, the purchase and the ad rectangle.
        assertEquals(4, list.adapter!!.itemCount)
        val total = list.findViewById<TextView>(jp.cyrinix.code.R.id.totalPrice)!!
        // contains rather than equality, because the total's text format is not checked.
        assertEquals(true, total.text.toString().contains("260"))
        // The touch goes to the row that holds the total, not to the text view itself.
        touch(total.parent as View)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PrePurchaseEditActivityAlias::class.java.name, started.component!!.className)
        // The server assigns the id, so only a positive value is checked; the 0 default makes a
        // missing extra fail.
        assertEquals(true, started.getLongExtra("expenseId", 0L) > 0L)
    }
}
