package jp.cyrinix.code.view.purchaseregisterv2

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceStore
import app.repository.VerificationRepository
import kotlinx.coroutines.runBlocking
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.view.categoryexpenses.CategoryExpensesActivity
import jp.cyrinix.code.view.purchase.PrePurchaseEditActivity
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
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Purchase registration: a purchase of several items, opened from category expenses through the edit step, shows its lines in edit mode. */
@RunWith(RobolectricTestRunner::class)
class ZalsaNorV2ActivityTest {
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
    fun purchaseOpensForEditingWithItsLines() {
        ServerApp.start()
        val token = ServerApp.signIn("p06s-register-" + System.nanoTime())
        val now = Calendar.getInstance()
        val y = now.get(Calendar.YEAR)
        val m = now.get(Calendar.MONTH) + 1
        val client = OkHttpClient()
        client.newCall(
            Request.Builder().url(Server.url() + "v1/my/purchases").header("x-rni-access-token", token)
                .post(("""{"purchased_at":"%d-%02d-01","price":520,"channel":1,"comment":"","items":[""" +
                    """{"commodity_id":1001,"quantity":1,"enrolled_price":260,"category_origin":"default","category_id":14},""" +
                    """{"commodity_id":1002,"quantity":1,"enrolled_price":260,"category_origin":"default","category_id":14}]}""")
                    .format(y, m).toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        // Purchases are edited once the records have been transferred.
        client.newCall(
            Request.Builder().url(Server.url() + "v1/my/transfer_purchases").header("x-rni-access-token", token)
                .post("{\"price_match\":true}".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        runBlocking { GlobalContext.get().get<VerificationRepository>().resendCode() }
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val app = RuntimeEnvironment.getApplication()
        val intent = CategoryExpensesActivity.createIntent(app, "食料品", YMD(y, m, 1), "default", 14L)
        val expenses = Robolectric.buildActivity(CategoryExpensesActivity::class.java, intent).setup().visible().get()
        val list = expenses.findViewById<RecyclerView>(jp.cyrinix.code.R.id.recyclerView)!!
        waitFor { (list.adapter?.itemCount ?: 0) >= 4 }
        val spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        list.measure(spec, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        (list.findViewById<View>(jp.cyrinix.code.R.id.totalPrice)!!.parent as View).performClick()
        val editIntent = shadowOf(expenses).nextStartedActivity

        // The purchase edit step loads the purchase and its items, then opens the registration screen.
        val edit = Robolectric.buildActivity(PrePurchaseEditActivity::class.java,
            Intent(editIntent).setClass(app, PrePurchaseEditActivity::class.java)).setup().get()
        var opened: Intent? = null
        waitFor { opened = shadowOf(edit).nextStartedActivity; opened != null }
        assertEquals(ZalsaNorV2ActivityAlias::class.java.name, opened!!.component!!.className)

        val screen = Robolectric.buildActivity(ZalsaNorV2Activity::class.java,
            Intent(opened).setClass(app, ZalsaNorV2Activity::class.java)).setup().visible().get()
        waitFor { screen.viewModel.state.value?.busy == false && screen.viewModel.state.value?.items?.size == 2 }
        assertEquals(2, screen.viewModel.state.value!!.items.size)
        // Edit mode: the register button reads "Update".
        assertEquals("Update", screen.findViewById<android.widget.TextView>(jp.cyrinix.code.R.id.guide_title_text)!!.text.toString())
        assertTrue(screen.isEditMode)
    }
}
