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
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Incomes list: the month's incomes under their date, and a row opens the income editor for its id. */
@RunWith(RobolectricTestRunner::class)
class IncomesActivityTest {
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
    fun listsIncomesAndOpensEditor() {
        ServerApp.start()
        val token = ServerApp.signIn("p08h-incomes-" + System.nanoTime())
        val now = Calendar.getInstance()
        val y = now.get(Calendar.YEAR)
        val m = now.get(Calendar.MONTH) + 1
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/incomes").header("x-rni-access-token", token)
                .post("""{"category_id":1,"date":"%d-%02d-02","value":3200}""".format(y, m).toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val intent = IncomesActivity.createIntent(RuntimeEnvironment.getApplication(), YMD(y, m, 1))
        val activity = Robolectric.buildActivity(IncomesActivity::class.java, intent).setup().visible().get()
        waitFor { activity.supportActionBar?.title == "Incomes (1)" }
        assertEquals("Incomes (1)", activity.supportActionBar?.title)

        val list = activity.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!
        val spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        list.measure(spec, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val price = list.findViewById<TextView>(jp.cyrinix.code.R.id.priceText)!!
        assertEquals(true, price.text.toString().contains("3,200"))

        (price.parent as View).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(jp.cyrinix.code.view.household.PelraRioV2ActivityAlias::class.java.name, started.component!!.className)
        assertEquals(true, started.getLongExtra("id", 0L) > 0L)
    }
}
