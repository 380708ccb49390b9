package jp.cyrinix.code.view.mivetor

import analytics.SoundEffectPlayer
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.view.purchase.YellowBarcodeChanceLineView
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The bonus egg after registration: the eggs laid out from the bonuses, one picked by touch, and
 * the prize dialog listing a row per prize. (Its screen, MiveTorActivity, and the registration
 * that opens it are not in the build yet.)
 */
@RunWith(RobolectricTestRunner::class)
class BonusEggTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun picksEggAndListsPrizes() {
        ServerApp.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bg = FrameLayout(activity)
        activity.setContentView(bg)
        bg.layout(0, 0, 1080, 1100)
        val attrs = Robolectric.buildAttributeSet().build()
        val light = MiveTorAnimator()
        light.attachLights(YellowBarcodeChanceLineView(activity, attrs), YellowBarcodeChanceLineView(activity, attrs))
        val bonuses = listOf(Bonus(kind = 1, point = 5, commodity_name = "Milk"), Bonus(kind = 3, point = 2))
        val counts = mutableListOf<Int>()
        val picked = mutableListOf<Bonus>()
        val manager = BonusEggManager()
        manager.bind(activity, bonuses, ImageView(activity), ImageView(activity), bg, light, 1f,
            GlobalContext.get().get<SoundEffectPlayer>(),
            object : MiveTorView.BonusListener {
                override fun onBonusSelected(bonus: Bonus) { picked.add(bonus) }
                override fun onClose() {}
                override fun onIndexChanged(index: Int) { counts.add(index) }
            })
        manager.show()
        // Two eggs sit at x = 540 -/+ 120, y = 600; a touch on the left one picks it alone.
        assertEquals(2, bg.childCount)
        val now = SystemClock.uptimeMillis()
        bg.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 420f, 600f, 0))
        assertEquals(listOf(bonuses[0]), picked)
        assertEquals(listOf(2, 1), counts)

        MiveTorDialogFragment.newInstance(bonuses).show(activity.supportFragmentManager, "PrizeListFragment")
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("PrizeListFragment") as MiveTorDialogFragment).dialog!!
        val list = dialog.findViewById<RecyclerView>(jp.cyrinix.code.R.id.prize_list)
        assertEquals(2, list!!.adapter!!.itemCount)
    }
}
