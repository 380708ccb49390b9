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
    fun goingOnToTheInquiryNeedsTheAgreementAndCarriesTheTopic() {
        val intent = NoticeBeforeInquiryIntents.createNoticeBeforeInquiryIntent(
            RuntimeEnvironment.getApplication(), NoticeBeforeInquiryCallParam("points"),
        )
        val activity = Robolectric.buildActivity(NoticeBeforeInquiryActivity::class.java, intent).setup().get()
        ComposeNodes.settle()
        fun okButton() = ComposeNodes.nodes(activity).first { SemanticsActions.OnClick in it.config && it.texts() == listOf("お問い合わせへ進む") }

        assertTrue(SemanticsProperties.Disabled in okButton().config)
        ComposeNodes.click(activity, "上記に同意する")
        ComposeNodes.settle()
        assertFalse(SemanticsProperties.Disabled in okButton().config)
        assertNull(shadowOf(activity).nextStartedActivity)

        ComposeNodes.click(activity, "お問い合わせへ進む")
        val next = shadowOf(activity).nextStartedActivity!!
        assertEquals(InquiryActivityAlias::class.java.name, next.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("points", next.getParcelableExtra<InquiryCallParam>("callParam")!!.topic)
    }
}
