package jp.cyrinix.code.view.luckyegg

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import jp.cyrinix.code.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The lucky egg's result, started by the intent home's tab builds after a smash (home's campaign
 * list reaches it only with campaigns to smash): a held press smashes every egg, the wins are
 * counted, and "smash the next egg" asks home for another.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyEggResultActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        error("the screen never got there")
    }

    @Test
    fun smashingAllEggsCountsTheWinsAndAsksForTheNext() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // As HomeTabFragment.launchSmashResult builds it.
        val intent = Intent(app, LuckyEggResultActivityAlias::class.java).apply {
            putExtra("RESULTS", arrayListOf(true, false))
            putExtra("PRIZE_TYPE", "point")
            putExtra("PRIZE_IMAGE", "")
            putExtra("CUSTOM_EGG_IMAGE_URL", "")
            putExtra("THUMBNAIL_URL", "")
            putExtra("TITLE", "Spring campaign")
        }
        assertEquals(LuckyEggResultActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.targetActivity)
        val screen = Robolectric.buildActivity(LuckyEggResultActivity::class.java, intent.setClass(app, LuckyEggResultActivity::class.java)).setup().get()
        val smash = screen.requireViewById<View>(R.id.smashButton)
        idleUntil(screen) { smash.visibility == View.VISIBLE }
        assertEquals("2", screen.requireViewById<TextView>(R.id.remainingCount).text.toString())

        smash.performClick()
        idleUntil(screen) { screen.requireViewById<View>(R.id.completeButton).visibility == View.VISIBLE }
        assertEquals(View.GONE, smash.visibility)
        assertEquals(screen.getString(R.string.lucky_egg_result_win_title, "1"), screen.requireViewById<TextView>(R.id.resultTitle).text.toString())

        screen.requireViewById<View>(R.id.smashNextButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("REQUEST_SMASH_NEXT_EGG", false))
    }
}
