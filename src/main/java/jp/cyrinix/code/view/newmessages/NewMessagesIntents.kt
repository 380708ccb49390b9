/*
 * Builds an Intent targeting NewMessagesActivityAlias by handing the context and call parameter to
 * activityIntent.
 */
package jp.cyrinix.code.view.newmessages

import android.content.Context
import android.content.Intent
import intents.activityIntent

fun createIntent(context: Context, callParam: NewMessagesCallParam): Intent {
    return activityIntent(context, NewMessagesActivityAlias::class.java, callParam)
}
