/*
 * Robolectric tests for two list items that bind onto a view inflated once, then bound again by a
 * second item as a recycled row would be. The comment test checks that text typed after rebinding
 * reaches only the newer item's callback and its comment. The image test checks that an image
 * hides the hint and moves clicks from the whole row to the image frame.
 */
package ui.items

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import databinding.CommentInputBinding
import databinding.ImagePickerBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PurchaseRegisterItemsTest {

    /**
     * Layouts inflate under the AppCompat light theme on the test application, with no activity.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    )

    /**
     * Koin is global, so it is ended after each test and the next test can start it again.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aRecycledCommentRowReportsOnlyToItsNewItem() {
        val binding = CommentInputBinding.inflate(inflater, null, false)
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        // The first item sets the text "old"; binding the second item must clear it and take over
        // the listener.
        CommentInputItem("old") { first += it }.bind(binding, 0)
        val item = CommentInputItem("") { second += it }
        item.bind(binding, 0)
        assertEquals("", binding.input.text.toString())

        // Typing after the rebind must land only in the second list and in the second item's
        // comment.
        binding.input.setText("Bought for the party")
        assertEquals(listOf<String>(), first)
        assertEquals(listOf("Bought for the party"), second)
        assertEquals("Bought for the party", item.comment)
    }

    @Test
    fun withAnImageOnlyTheFrameOpensTheImages() {
        val binding = ImagePickerBinding.inflate(inflater, null, false)
        var picker = 0
        var images = 0
        // With no image (null) the hint shows, and a click anywhere on the row opens the picker
        // once.
        ImagePickerItem(null, { picker++ }, { images++ }).bind(binding, 0)
        assertEquals(View.VISIBLE, binding.hint.visibility)
        binding.root.performClick()
        assertEquals(1, picker)

        // With an image URL the hint hides and the row is disabled, so the frame's click counts:
        // picker stays at 1 and images becomes 1.
        ImagePickerItem("file:///receipt.jpg", { picker++ }, { images++ }).bind(binding, 0)
        assertEquals(View.GONE, binding.hint.visibility)
        assertFalse(binding.root.isEnabled)
        binding.imageFrame.performClick()
        assertEquals(1, picker)
        assertEquals(1, images)
    }
}
