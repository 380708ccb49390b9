package jp.cyrinix.code.view.incomeeditv2

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import jp.cyrinix.code.model.income.Income
import jp.cyrinix.code.view.household.PelraRioV2ActivityAlias
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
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
import stubs.server.Server

/** Income editor, opened on a stored income as the incomes list opens it: its rows show, and an amount changed on the calculator is saved to the stand-in by a touch on the save button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PelraRioV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun calculatorAmountIsSavedToTheIncome() {
        ServerApp.start()
        val token = ServerApp.signIn("p08h-income-edit-" + System.nanoTime())
        val call = { request: Request.Builder ->
            OkHttpClient().newCall(request.header("x-rni-access-token", token).build()).execute().use { it.body!!.string() }
        }
        call(Request.Builder().url(Server.url() + "v1/my/incomes").post("""{"category_id":1,"date":"2026-03-14","value":3200}""".toRequestBody("application/json".toMediaType())))
        val contents = { path: String -> JsonParser.parseString(call(Request.Builder().url(Server.url() + path))).asJsonObject["contents"].asJsonObject }
        val id = contents("v1/my/incomes")["incomes"].asJsonArray[0].asJsonObject["id"].asLong
        val intent = PelraRioV2ActivityAlias.createIntent(RuntimeEnvironment.getApplication(), id)
        val activity = Robolectric.buildActivity(PelraRioV2Activity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!
        // The rows (a spacer, then price, category, date and memo) lie on the screen.
        waitFor { list.takeIf { it.childCount == 5 } }
        for (row in (1 until 5).map { list.getChildAt(it) }) assertEquals(true, row.isShown && row.height > 0 && row.bottom <= list.height)
        val price = list.findViewById<TextView>(jp.cyrinix.code.R.id.priceText)!!
        assertEquals(true, price.text.contains("3,200"))

        // Adding 100 on the calculator the price row opens: "=" gives the sum, a second "=" closes it.
        touch(price.parent as View)
        // The calculator's keys (commodity_purchase.xml) all lie at its top left, so they are clicked.
        for (key in listOf(jp.cyrinix.code.R.id.purchase_frame12, jp.cyrinix.code.R.id.purchase_frame1, jp.cyrinix.code.R.id.purchase_frame10, jp.cyrinix.code.R.id.purchase_frame10, jp.cyrinix.code.R.id.purchase_frame17, jp.cyrinix.code.R.id.purchase_frame17)) {
            waitFor { activity.findViewById<View>(key) }.performClick()
        }
        waitFor { activity.takeIf { it.supportFragmentManager.findFragmentByTag("CalculatorFragment") == null } }
        assertNull(activity.supportFragmentManager.findFragmentByTag("CalculatorFragment"))

        touch(activity.findViewById(jp.cyrinix.code.R.id.emptyState)!!)
        waitFor { activity.takeIf { it.isFinishing } }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3300, shadowOf(activity).resultIntent.getParcelableExtra<Income>("savedIncome")!!.value)
        assertEquals(3300, contents("v1/my/incomes/$id")["income"].asJsonObject["value"].asInt)
    }
}
