package jp.cyrinix.code.view.tutorialpurchase

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tutorial2.TutorialItem
import app.tutorial2.createContract
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import jp.cyrinix.code.R
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recycler.ItemAdapter
import java.time.Duration

/**
 * The barcode-read tutorial, from the intent the receipt capture tutorial's contract builds: once
 * its suggestion is closed the three items are read in turn (newest first), and only then does
 * its button open the barcode-chance tutorial, whose return closes it.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeReadTutorialActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        error("the screen never got there")
    }

    @Test
    fun theItemsAreReadBeforeTheChanceTutorialOpens() {
        val app = RuntimeEnvironment.getApplication()
        ServerApp.start()
        val intent = createContract().createIntent(app, BarcodeReadTutorialCallParam)
        assertEquals(BarcodeReadTutorialActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.targetActivity)
        val screen = Robolectric.buildActivity(BarcodeReadTutorialActivity::class.java, Intent(intent).setClass(app, BarcodeReadTutorialActivity::class.java))
            .setup().get()
        val popup = screen.requireViewById<View>(R.id.barcodeReadSuggestionPopup)
        idleUntil(screen) { popup.visibility == View.VISIBLE }
        // Before the items are read the button takes no touch.
        assertEquals(false, screen.requireViewById<View>(R.id.openChanceButton).isClickable)

        screen.requireViewById<View>(R.id.closePopupButton).performClick()
        idleUntil(screen) { popup.visibility == View.GONE }
        // Each read is one animation in turn; Robolectric draws no Lottie frames, so each is ended
        // as its last frame would end it.
        for (id in listOf(R.id.animationView1, R.id.animationView2, R.id.animationView3, R.id.animationView4)) {
            val animation = screen.requireViewById<LottieAnimationView>(id)
            idleUntil(screen) { animation.visibility == View.VISIBLE }
            (animation.drawable as LottieDrawable).endAnimation()
        }
        idleUntil(screen) { screen.requireViewById<View>(R.id.completePopupImage).visibility == View.VISIBLE }
        assertEquals(true, screen.requireViewById<View>(R.id.openChanceButton).isClickable)
        @Suppress("UNCHECKED_CAST")
        val items = screen.requireViewById<RecyclerView>(R.id.recyclerView).adapter as ItemAdapter<TutorialItem>
        assertEquals(listOf(3L, 2L, 1L), (0 until items.itemCount).map { items.getItem(it).id })

        screen.requireViewById<View>(R.id.openChanceButton).performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BarcodeChanceTutorialActivity::class.java.name, opened.intent.component!!.className)
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_CANCELED, null)
        assertEquals(true, screen.isFinishing)
    }
}
