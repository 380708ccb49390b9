package jp.cyrinix.code.view.incomeeditv2

import android.app.Activity
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.Income
import jp.cyrinix.code.view.household.PelraRioV2ActivityAlias
import network.ServerApp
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Income editor: an amount typed on the calculator and a category are saved as a new income and handed back. */
@RunWith(RobolectricTestRunner::class)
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
}
