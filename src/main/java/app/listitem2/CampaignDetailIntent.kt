/*
 * Builds the intent for the campaign detail screen through IntentBuilder, using the given call
 * parameter.
 */
package app.listitem2

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.home.NewCampaignDetailActivityAlias
import jp.cyrinix.code.view.home.NewCampaignDetailCallParam

/**
 * キャンペーン詳細画面のIntentを構築する
 */
fun createCampaignDetailIntent(
    context: Context,
    callParam: NewCampaignDetailCallParam,
    additionalFlags: Int? = null
): Intent {
    return IntentBuilder.createIntent(
        context,
        NewCampaignDetailActivityAlias::class.java,
        callParam
    ).apply {
        // A non-null argument replaces every flag already on the intent, and null leaves the flags
        // as they are.
        additionalFlags?.let { flags = it }
    }
}
