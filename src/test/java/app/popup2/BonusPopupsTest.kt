/*
 * Shows the lucky egg's two popups in a Robolectric AppCompat activity and checks them through
 * their content views. BonusImagesPopup gets seven copies of one bitmap and must fill its six
 * image slots with staggered animations, closing on a click. AnimatedPopup is already showing once
 * constructed, stays open on a press and closes on the release.
 */
package app.popup2

import analytics.SoundEffectPlayer
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The lucky egg's popups: at most six bonus images, each 100 ms after the one before; a release closes the label popup. */
@RunWith(RobolectricTestRunner::class)
class BonusPopupsTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun bonusImagesShowAtMostSixOneAfterAnother() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val popup = BonusImagesPopup(activity)
        // One tiny bitmap reused for every slot is enough, since only the count and timing are
        // checked.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // Seven images, one more than the six slots.
        popup.showImages(List(7) { bitmap })
        assertTrue(popup.isShowing)
        val ids = listOf(
            jp.cyrinix.code.R.id.bonus_image_1, jp.cyrinix.code.R.id.bonus_image_2, jp.cyrinix.code.R.id.bonus_image_3,
            jp.cyrinix.code.R.id.bonus_image_4, jp.cyrinix.code.R.id.bonus_image_5, jp.cyrinix.code.R.id.bonus_image_6,
        )
        ids.forEachIndexed { index, id ->
            val image = popup.contentView.findViewById<ImageView>(id)!!
            assertEquals(View.VISIBLE, image.visibility)
            // Slot 1 starts at 0 ms and slot 6 at 5 × 100 = 500 ms.
            assertEquals(index * 100L, image.animation.startOffset)
        }
        // A click on the content view closes the popup.
        popup.contentView.performClick()
        assertFalse(popup.isShowing)
    }

    @Test
    fun theLabelPopupShowsAtOnceAndClosesOnRelease() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The sound player's dependency comes from Koin; the popup is showing as soon as it is
        // constructed.
        val popup = AnimatedPopup(activity, SoundEffectPlayer(GlobalContext.get().get()), 12.9f, 40)
        assertTrue(popup.isShowing)
        val group = popup.contentView.findViewById<View>(jp.cyrinix.code.R.id.animated_group)!!
        assertEquals(View.VISIBLE, group.visibility)
        // onTouch is called directly with hand-made events sharing one timestamp, so no view
        // dispatch is involved.
        val now = SystemClock.uptimeMillis()
        popup.onTouch(popup.contentView, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // A press alone keeps it open.
        assertTrue(popup.isShowing)
        popup.onTouch(popup.contentView, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertFalse(popup.isShowing)
    }
}
