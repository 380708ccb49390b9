/*
 * Checks the incomes screen against a server started inside the test. Two incomes are posted for a
 * new user in the current month, the screen is opened on that month, and the test waits for the
 * title's count and then for the two price rows before it touches one. The local waitFor never
 * fails on its own, so every wait is followed by an assertion that reports a timeout. @After stops
 * Koin so that the next test can start its own container.
 */
package jp.cyrinix.code.view.incomes

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.model.YMD
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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

/** Incomes list: the month's two incomes under their dates, and a touch on a row opens the income editor for its id. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class IncomesActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Runs up to 500 rounds. Each round moves the main looper's clock 20 ms and then checks
     * done(). It returns quietly whether or not the condition ever held.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    @Test
    fun listsIncomesAndOpensEditor() {
        ServerApp.start()
        val token = ServerApp.signIn("incomes-" + System.nanoTime())
        val now = Calendar.getInstance()
        val y = now.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so March gives 2 and m becomes 3. That is the form that
        // the date string and YMD both take.
        val m = now.get(Calendar.MONTH) + 1
        // Posts days 2 and 3 with values 3200 and 4500, and "%02d" writes day 2 as "02". close()
        // drops each response, since only the stored incomes matter here.
        for ((day, value) in listOf(2 to 3200, 3 to 4500)) OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/incomes").header("x-rni-access-token", token)
                .post("""{"category_id":1,"date":"%d-%02d-%02d","value":%d}""".format(y, m, day, value).toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val intent = IncomesActivity.createIntent(RuntimeEnvironment.getApplication(), YMD(y, m, 1))
        val activity = Robolectric.buildActivity(IncomesActivity::class.java, intent).setup().visible().get()
        // Waiting on the title's count first means the load has ended before any rows are read.
        waitFor { activity.supportActionBar?.title == "Incomes (2)" }
        assertEquals("Incomes (2)", activity.supportActionBar?.title)

        val list = activity.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!
        // Reads the rows again on each call, because RecyclerView adds and rebinds children as it
        // lays out. mapNotNull skips any child without a priceText.
        val prices = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(jp.cyrinix.code.R.id.priceText) } }
        waitFor { prices().size == 2 }
        // Each amount must be on a shown row, written in its grouped form, so 3200 appears as
        // "3,200".
        assertEquals(listOf(true, true), listOf("3,200", "4,500").map { p -> prices().any { it.isShown && it.text.contains(p) } })

        // The row is the price text's parent. The started activity is read at once, so the touch
        // must start the editor without a looper pass.
        touch(prices().first().parent as View)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(jp.cyrinix.code.view.household.PelraRioV2ActivityAlias::class.java.name, started.component!!.className)
        // Only a positive id is checked, because the server assigns the ids.
        assertEquals(true, started.getLongExtra("id", 0L) > 0L)
    }
}
