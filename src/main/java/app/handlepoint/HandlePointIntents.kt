/*
 * Builds an Intent aimed at HandlePointActivityAlias by passing the context, that class and the
 * call parameters on to IntentBuilder.createIntent.
 */
package app.handlepoint

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.handlepoint.HandlePointActivityAlias
import jp.cyrinix.code.view.handlepoint.HandlePointCallParam

object HandlePointIntents {
    /**
     * HandlePointActivityAliasを呼ぶためのIntentを作成する
     */
    fun createIntent(
        context: Context,
        callParam: HandlePointCallParam
    ): Intent = IntentBuilder.createIntent(context, HandlePointActivityAlias::class.java, callParam)
}
