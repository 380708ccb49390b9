/*
 * Attaches MelbeVexController to a plain AppCompatActivity that Robolectric builds and sets up,
 * and counts the calls of its two callbacks. Clicking the like-list button calls
 * onLikeListRequested and hides the popup without calling onCanceled, so a later hideIfShowing
 * returns false. Hiding a shown popup through hideIfShowing returns true and counts one cancel.
 */
package melbevex

import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Home's like popup: the like-list button opens the list without counting as a cancel. */
@RunWith(RobolectricTestRunner::class)
class MelbeVexControllerTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun likeListIsNotACancelButBackIs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var listRequests = 0
        var cancels = 0
        val controller = MelbeVexController()
        controller.setup(activity, onLikeListRequested = { listRequests++ }, onCanceled = { cancels++ })

        controller.show()
        activity.findViewById<android.view.View>(jp.cyrinix.code.R.id.like_list_button)!!.performClick()
        assertEquals(1, listRequests)
        assertEquals(0, cancels)
        assertFalse(controller.hideIfShowing())

        controller.show()
        assertTrue(controller.hideIfShowing())
        assertEquals(1, cancels)
    }
}
