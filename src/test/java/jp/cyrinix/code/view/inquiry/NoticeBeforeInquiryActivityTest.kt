/*
 * Opens the notice screen that comes before an inquiry and checks its state before the user
 * agrees. The button that goes on to the inquiry must be disabled, the agreement text must be
 * present, and no activity may have been started. Nodes are found by their visible text through
 * nodeWithText, so changing either label breaks these lookups.
 */
package jp.cyrinix.code.view.inquiry

import app.inquiry.intent.NoticeBeforeInquiryIntents
import jp.cyrinix.code.view.isDisabled
import jp.cyrinix.code.view.nodeWithText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoticeBeforeInquiryActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun goingOnToTheInquiryWaitsForTheAgreement() {
        val intent = NoticeBeforeInquiryIntents.createNoticeBeforeInquiryIntent(
            RuntimeEnvironment.getApplication(), NoticeBeforeInquiryCallParam("points"),
        )
        val activity = Robolectric.buildActivity(NoticeBeforeInquiryActivity::class.java, intent).setup().get()

        assertTrue(activity.nodeWithText("お問い合わせへ進む")!!.isDisabled())
        assertNotNull(activity.nodeWithText("上記に同意する"))
        // Null here means setup started nothing, so the screen does not move ahead on its own.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
