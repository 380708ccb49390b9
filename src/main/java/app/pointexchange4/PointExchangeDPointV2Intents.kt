/*
 * Builds an Intent aimed at PointExchangeDPointV2ActivityAlias. It passes the context, that alias
 * class and the call parameters to IntentBuilder.createIntent, which produces the Intent.
 */
package app.pointexchange4

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.pointexchangedpointv2.PointExchangeDPointV2ActivityAlias
import jp.cyrinix.code.view.pointexchangedpointv2.PointExchangeDPointV2CallParam

object PointExchangeDPointV2Intents {
    /**
     * PointExchangeDPointV2ActivityAliasを呼ぶためのIntentを作成する
     */
    fun createIntent(
        context: Context,
        callParam: PointExchangeDPointV2CallParam
    ): Intent = IntentBuilder.createIntent(context, PointExchangeDPointV2ActivityAlias::class.java, callParam)
}
