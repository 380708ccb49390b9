package jp.cyrinix.code.view.incomeeditv2

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.Server

/** Income editor, opened on a stored income as the incomes list opens it: its rows show, an amount changed on the calculator is saved to the stand-in by a touch on the save button, and the income is deleted after its dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PelraRioV2ActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private var token = ""

    /** The contents of the stand-in's answer to [request] for the signed-in user. */
    private fun contents(request: Request.Builder): JsonObject =
        OkHttpClient().newCall(request.header("x-rni-access-token", token).build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["contents"]?.asJsonObject ?: JsonObject()
        }

    private fun incomeIds(): List<Long> =
        contents(Request.Builder().url(Server.url() + "v1/my/incomes"))["incomes"].asJsonArray.map { it.asJsonObject["id"].asLong }

    /** A new user with one income of 3200 on the stand-in, its editor opened on it. */
    private fun openStoredIncome(): PelraRioV2Activity {
        ServerApp.start()
        token = ServerApp.signIn("income-edit-" + System.nanoTime())
        contents(Request.Builder().url(Server.url() + "v1/my/incomes").post("""{"category_id":1,"date":"2026-03-14","value":3200}""".toRequestBody("application/json".toMediaType())))
        val intent = PelraRioV2ActivityAlias.createIntent(RuntimeEnvironment.getApplication(), incomeIds().single())
        return Robolectric.buildActivity(PelraRioV2Activity::class.java, intent).setup().visible().get()
    }

    @Test
    fun calculatorAmountIsSavedToTheIncome() {
        val activity = openStoredIncome()
        val id = incomeIds().single()
        val list = activity.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!
        // The rows (a spacer, then price, category, date and memo) lie on the screen.
        waitFor { list.takeIf { it.childCount == 5 } }
        for (row in (1 until 5).map { list.getChildAt(it) }) assertEquals(true, row.isShown && row.height > 0 && row.bottom <= list.height)
        val price = list.findViewById<TextView>(jp.cyrinix.code.R.id.priceText)!!
        assertEquals(true, price.text.contains("3,200"))

        // Adding 100 on the calculator the price row opens: "=" gives the sum, a second "=" closes it.
        touch(price.parent as View)
        for (key in listOf(jp.cyrinix.code.R.id.purchase_frame12, jp.cyrinix.code.R.id.purchase_frame1, jp.cyrinix.code.R.id.purchase_frame10, jp.cyrinix.code.R.id.purchase_frame10, jp.cyrinix.code.R.id.purchase_frame17, jp.cyrinix.code.R.id.purchase_frame17)) {
            touch(waitFor { activity.findViewById<View>(key) })
        }
        waitFor { activity.takeIf { it.supportFragmentManager.findFragmentByTag("CalculatorFragment") == null } }
        assertNull(activity.supportFragmentManager.findFragmentByTag("CalculatorFragment"))

        touch(activity.findViewById(jp.cyrinix.code.R.id.emptyState)!!)
        waitFor { activity.takeIf { it.isFinishing } }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3300, shadowOf(activity).resultIntent.getParcelableExtra<Income>("savedIncome")!!.value)
        assertEquals(3300, contents(Request.Builder().url(Server.url() + "v1/my/incomes/$id"))["income"].asJsonObject["value"].asInt)
    }

    @Test
    fun deleteAsksFirstThenDeletesTheIncome() {
        val activity = openStoredIncome()
        val id = incomeIds().single()
        waitFor { activity.findViewById<View>(jp.cyrinix.code.R.id.delete)?.takeIf { (activity.findViewById<RecyclerView>(jp.cyrinix.code.R.id.list)!!.adapter?.itemCount ?: 0) > 0 } }

        // "Delete this income?": Cancel keeps it, Delete deletes it on the stand-in and hands it back.
        touch(activity.findViewById<View>(jp.cyrinix.code.R.id.delete)!!)
        val asked = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(activity.getString(jp.cyrinix.code.R.string.delete_income_title), asked.findViewById<TextView>(jp.cyrinix.code.R.id.title_text)!!.text.toString())
        touch(asked.findViewById<View>(jp.cyrinix.code.R.id.negative_button)!!)
        assertEquals(false, asked.isShowing)
        assertEquals(listOf(id), incomeIds())

        touch(activity.findViewById<View>(jp.cyrinix.code.R.id.delete)!!)
        touch(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== asked && it.isShowing } }.findViewById<View>(jp.cyrinix.code.R.id.positive_button)!!)
        waitFor { activity.takeIf { it.isFinishing } }
        assertEquals(id, shadowOf(activity).resultIntent.getParcelableExtra<Income>("deletedIncome")!!.id)
        assertEquals(emptyList<Long>(), incomeIds())
    }
}
