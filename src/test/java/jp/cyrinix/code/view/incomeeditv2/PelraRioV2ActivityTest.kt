package jp.cyrinix.code.view.incomeeditv2

import android.app.Activity
import com.google.gson.JsonParser
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.Income
import jp.cyrinix.code.view.household.PelraRioV2ActivityAlias
import jp.cyrinix.code.view.touch
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server
import java.util.concurrent.TimeUnit

/** Income editor: an amount typed on the calculator and a category are saved as a new income and handed back; an income is deleted after its dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PelraRioV2ActivityTest {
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
    fun calculatorAmountIsSavedAsNewIncome() {
        ServerApp.start()
        ServerApp.signIn("p08h-income-edit-" + System.nanoTime())
        val intent = PelraRioV2ActivityAlias.createIntent(RuntimeEnvironment.getApplication(), 0L, YMD(2026, 3, 14))
        val activity = Robolectric.buildActivity(PelraRioV2Activity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!
        waitFor { (list.adapter?.itemCount ?: 0) == 5 }
        laidOut(list)
        // Picking the second category, then typing 1200 on the calculator the price row opens.
        list.findViewById<Spinner>(jp.cyrinix.code.R.id.spinner)!!.setSelection(1)
        ShadowLooper.idleMainLooper()
        (list.findViewById<TextView>(jp.cyrinix.code.R.id.priceText)!!.parent as View).performClick()
        ShadowLooper.idleMainLooper()
        for (key in listOf(jp.cyrinix.code.R.id.purchase_frame1, jp.cyrinix.code.R.id.purchase_frame2, jp.cyrinix.code.R.id.purchase_frame10, jp.cyrinix.code.R.id.purchase_frame10, jp.cyrinix.code.R.id.purchase_frame17)) {
            activity.findViewById<View>(key)!!.performClick()
            ShadowLooper.idleMainLooper()
        }
        waitFor { activity.supportFragmentManager.findFragmentByTag("CalculatorFragment") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("CalculatorFragment"))

        activity.findViewById<View>(jp.cyrinix.code.R.id.emptyState)!!.performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getParcelableExtra<Income>("savedIncome")!!
        assertEquals(1200, saved.value)
        assertEquals(YMD(2026, 3, 14), saved.date)
        assertEquals(2L, saved.categoryId)
    }

    /** The ids of the stand-in's incomes of [token]'s user. */
    private fun incomeIds(token: String): List<Long> {
        val request = Request.Builder().url(Server.url() + "v1/my/incomes").header("x-rni-access-token", token).build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return JsonParser.parseString(body).asJsonObject["contents"].asJsonObject["incomes"].asJsonArray.map { it.asJsonObject["id"].asLong }
    }

    @Test
    fun deleteAsksFirstThenDeletesTheIncome() {
        ServerApp.start()
        val token = ServerApp.signIn("p08h-income-delete-" + System.nanoTime())
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/incomes").header("x-rni-access-token", token)
                .post("""{"category_id":1,"date":"2026-03-02","value":3200}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val id = incomeIds(token).single()
        val intent = PelraRioV2ActivityAlias.createIntent(RuntimeEnvironment.getApplication(), id)
        val activity = Robolectric.buildActivity(PelraRioV2Activity::class.java, intent).setup().visible().get()
        waitFor { activity.findViewById<View>(jp.cyrinix.code.R.id.delete) != null && (activity.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!.adapter?.itemCount ?: 0) > 0 }

        // "Delete this income?": Cancel keeps it, Delete deletes it on the stand-in and hands it back.
        touch(activity.findViewById<View>(jp.cyrinix.code.R.id.delete)!!)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val asked = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(jp.cyrinix.code.R.string.p08h_delete_income_title), asked.findViewById<TextView>(jp.cyrinix.code.R.id.title_text)!!.text.toString())
        touch(asked.findViewById<View>(jp.cyrinix.code.R.id.negative_button)!!)
        assertEquals(false, asked.isShowing)
        assertEquals(listOf(id), incomeIds(token))

        touch(activity.findViewById<View>(jp.cyrinix.code.R.id.delete)!!)
        waitFor { ShadowDialog.getLatestDialog().let { it !== asked && it.isShowing } }
        touch(ShadowDialog.getLatestDialog().findViewById<View>(jp.cyrinix.code.R.id.positive_button)!!)
        waitFor { activity.isFinishing }
        assertEquals(id, shadowOf(activity).resultIntent.getParcelableExtra<Income>("deletedIncome")!!.id)
        assertEquals(emptyList<Long>(), incomeIds(token))
    }
}
