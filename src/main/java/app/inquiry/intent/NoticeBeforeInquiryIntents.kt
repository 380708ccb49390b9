/*
 * Builds the Intent for the notice screen shown before an inquiry by passing the context, the
 * NoticeBeforeInquiryActivityAlias class and the call parameter to the shared
 * IntentBuilder.createIntent helper.
 */
package app.inquiry.intent

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.inquiry.NoticeBeforeInquiryActivityAlias
import jp.cyrinix.code.view.inquiry.NoticeBeforeInquiryCallParam

object NoticeBeforeInquiryIntents {
    /**
     * お問い合わせ前の注意事項画面の起動インテントを生成します。
     */
    fun createNoticeBeforeInquiryIntent(context: Context, callParam: NoticeBeforeInquiryCallParam): Intent {
        return IntentBuilder.createIntent(context, NoticeBeforeInquiryActivityAlias::class.java, callParam)
    }
}
