package jp.cyrinix.code.view.mivetor

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.R
import jp.cyrinix.code.model.purchase.Bonus
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The bonus egg after registration, opened by the intent registration builds: its prize list's
 * rows name each bonus, the eggs are smashed by touch and totalled, progress is fetched from the
 * stand-in (its popups tapped away), and the egg message's continue button hands back to
 * registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MiveTorActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(20))
            if (done()) return
            // A popup that is up (the banners, the quest progress) is tapped away.
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.performClick()
            Thread.sleep(10)
        }
        error("the screen never got there")
    }

    private fun touch(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    }

    @Test
    fun smashedEggsAreTotalledAndTheEggMessageContinuesRegistration() {
        val app = RuntimeEnvironment.getApplication()
        ServerApp.start()
        ServerApp.signIn("egg-" + System.nanoTime())
        val bonuses = arrayListOf(Bonus(kind = 1, point = 5, commodity_name = "Milk"), Bonus(kind = 3, point = 2))
        // As ZalsaNorV2Activity.openMiveTor builds it.
        val intent = Intent(app, MiveTorActivityAlias::class.java).apply {
            putExtra("id", 12L)
            putExtra("bonuses", bonuses)
            putExtra("prizes", bonuses)
            putExtra("containsForcedGrantTamaruPoint", false)
        }
        assertEquals(MiveTorActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.targetActivity)
        val controller = Robolectric.buildActivity(MiveTorActivity::class.java, intent.setClass(app, MiveTorActivity::class.java)).setup().visible()
        val screen = controller.get()
        controller.windowFocusChanged(true)
        val eggs = screen.requireViewById<ViewGroup>(R.id.frame_h)
        idleUntil(screen) { eggs.childCount > 3 }
        assertEquals("2", screen.requireViewById<TextView>(R.id.value_y).text.toString())

        // The prize list from the badge.
        jp.cyrinix.code.view.touch(screen.requireViewById<View>(R.id.badge_icon_left))
        val prizes = screen.supportFragmentManager.findFragmentByTag("PrizeListFragment") as MiveTorDialogFragment
        val prizeList = prizes.dialog!!.findViewById<RecyclerView>(R.id.prize_list)!!
        assertEquals(2, prizeList.adapter!!.itemCount)
        // Each row names its bonus with its points: the first, 5 Tamaru points.
        prizeList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        prizeList.layout(0, 0, 1080, prizeList.measuredHeight)
        val row = prizeList.getChildAt(0)
        assertEquals(screen.getString(R.string.tamaru_point), row.findViewById<TextView>(R.id.bonusName)!!.text.toString())
        assertEquals("5", row.findViewById<TextView>(R.id.bonusPoint)!!.text.toString())
        prizes.dismiss()

        // Two eggs sit at x = w/2 -/+ w/9, y = 6h/11.
        val w = eggs.width.toFloat()
        val y = 6f * eggs.height / 11
        touch(eggs, w / 2 - w / 9, y)
        touch(eggs, w / 2 + w / 9, y)
        assertEquals(screen.getString(R.string.barcode_chance_tamaru_point_format, 5), screen.requireViewById<TextView>(R.id.label_primary).text.toString())
        assertEquals(screen.getString(R.string.barcode_chance_code_coin_format, 2), screen.requireViewById<TextView>(R.id.value_m).text.toString())

        idleUntil(screen) { screen.requireViewById<View>(R.id.value_u).visibility == View.VISIBLE }
        assertEquals("2", screen.requireViewById<TextView>(R.id.value_u).text.toString())
        assertEquals("5", screen.requireViewById<TextView>(R.id.value_v).text.toString())

        // The result is auto-tapped, progress is fetched, and the egg message comes up.
        val message = screen.requireViewById<View>(R.id.chance_row)
        idleUntil(screen) { message.visibility == View.VISIBLE }
        screen.requireViewById<View>(R.id.tamagoMessageContinueButton).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("continueZalsaNor", false))
    }
}
