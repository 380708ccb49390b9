/*
 * Builds the Intent that opens the inquiry screen by handing the caller's context, the
 * InquiryActivityAlias class and the call parameter to IntentBuilder.createIntent.
 */
package app.inquiry.intent

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.inquiry.InquiryActivityAlias
import jp.cyrinix.code.view.inquiry.InquiryCallParam

object InquiryIntents {
    /**
     * 問い合わせ画面を起動するIntentを作成します。
     */
    fun createInquiryIntent(context: Context, callParam: InquiryCallParam): Intent {
        return IntentBuilder.createIntent(context, InquiryActivityAlias::class.java, callParam)
    }
}
