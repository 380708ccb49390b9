/*
 * Runs EggAnimator.showAd against a hand-built badge layout inside a Robolectric activity,
 * stepping the main looper's clock to follow the animation. The root's visibility acts as the
 * gate: a visible badge is left untouched. A hidden one gets its count text, slides in and holds
 * for the given interval. It then hides and calls the end callback once.
 */
package app.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.ViewIds
import app.ui.binding.BadgeItemBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The egg badge: it slides in only from hidden, stays for the interval, then hides and reports. */
@RunWith(RobolectricTestRunner::class)
class EggAnimatorTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun badgeShowsTheCountThenHidesAndReportsTheEnd() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before setup, since an AppCompat activity cannot create its window
        // without an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val root = ConstraintLayout(activity)
        // The ids come from ViewIds so that BadgeItemBinding.bind finds each view it expects under
        // the root.
        val content = ConstraintLayout(activity).apply { id = ViewIds.badgeContentLayout }
        content.addView(ImageView(activity).apply { id = ViewIds.badgeImage })
        content.addView(TextView(activity).apply { id = ViewIds.badgeText1 })
        content.addView(TextView(activity).apply { id = ViewIds.badgeText2 })
        root.addView(content)
        activity.setContentView(root)
        val binding = BadgeItemBinding.bind(root)
        var ended = 0

        // A badge already on screen is left alone.
        EggAnimator().showAd(activity, binding, 3, 1000L) { ended++ }
        // A new root is visible by default, so this first call changes nothing and the text stays
        // empty.
        assertEquals("", binding.text1.text.toString())

        root.visibility = View.INVISIBLE
        EggAnimator().showAd(activity, binding, 3, 1000L) { ended++ }
        // The count text is written at once, before any animation time passes.
        assertEquals("3枚", binding.text1.text.toString())
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, root.visibility)
        // The badge stays for the interval before the exit.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS)
        // After 900 ms in all, the end callback has not run, because the 1000 ms interval still
        // holds the badge.
        assertEquals(0, ended)
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        // By 1900 ms the exit has run: the root is hidden again and the callback has fired exactly
        // once.
        assertEquals(View.INVISIBLE, root.visibility)
        assertEquals(1, ended)
    }
}
