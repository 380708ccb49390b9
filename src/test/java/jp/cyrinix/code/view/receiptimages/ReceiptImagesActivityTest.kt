/*
 * Opens the receipt image viewer on the second of three image URLs, with retake allowed and too
 * many scanned items. It checks the pager position and the page dots, then checks that choosing
 * retake shows two dialogs in turn. Only after both positive answers does the screen finish with
 * needsRetake set.
 */
package jp.cyrinix.code.view.receiptimages

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import jp.cyrinix.code.R
import jp.cyrinix.code.view.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ReceiptImagesActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Returns the most recently shown dialog, so a call after each click picks up the dialog that
     * click opened.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun Dialog.clickPositive() {
        // The non-null assertion fails the test if the dialog's layout has no positive button.
        touch(findViewById<ViewGroup>(R.id.positive_button)!!)
    }

    @Test
    fun opensAtTheGivenImageAndRetakeWithTooManyItemsAsksTwiceBeforeReturning() {
        val urls = listOf("https://img.test/r1.jpg", "https://img.test/r2.jpg", "https://img.test/r3.jpg")
        val intent = ReceiptImagesActivityAlias.createIntent(
            RuntimeEnvironment.getApplication(), canRetake = true, initialIndex = 1, imageUrls = urls,
            isTooManyScanItems = true,
        )
        val screen = Robolectric.buildActivity(ReceiptImagesActivity::class.java, intent).setup().visible().get()

        val pager = screen.findViewById<ViewPager2>(R.id.pager)!!
        val dots = screen.findViewById<ViewGroup>(R.id.linear_layout)!!
        // initialIndex 1 puts the pager on r2.jpg; the dot at that index is selected and the first
        // dot is not.
        assertEquals(1, pager.currentItem)
        assertEquals(3, dots.childCount)
        assertTrue(dots.getChildAt(1).isSelected)
        assertFalse(dots.getChildAt(0).isSelected)

        screen.onOptionsItemSelected(RoboMenuItem(R.id.retake_item))
        val first = latestDialog()
        assertEquals(screen.getString(R.string.dialog_unscannable_receipt_message),
            first.findViewById<TextView>(R.id.body_text_view)!!.text.toString())
        first.clickPositive()
        // The first positive answer must not close the screen; a second dialog with the image-only
        // message follows it.
        assertFalse(screen.isFinishing)

        val second = latestDialog()
        assertEquals(screen.getString(R.string.dialog_unscannable_receipt_too_many_message_only_images),
            second.findViewById<TextView>(R.id.body_text_view)!!.text.toString())
        second.clickPositive()

        assertTrue(screen.isFinishing)
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The extra defaults to false here, so an intent without needsRetake fails the assertion.
        assertTrue(result.resultIntent.getBooleanExtra("needsRetake", false))
    }
}
