package jp.cyrinix.code.view.inquiry

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.inquiry.intent.NoticeBeforeInquiryIntents
import jp.cyrinix.code.view.ComposeNodes
import jp.cyrinix.code.view.ComposeNodes.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        ComposeNodes.settle()
        fun okButton() = ComposeNodes.nodes(activity).first { SemanticsActions.OnClick in it.config && it.texts() == listOf("お問い合わせへ進む") }

        assertTrue(SemanticsProperties.Disabled in okButton().config)
        assertTrue("上記に同意する" in ComposeNodes.texts(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
