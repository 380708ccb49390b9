/*
 * Builds an Intent that opens TeltaRoActivityAlias with the given call parameter, leaving all
 * intent construction to IntentBuilder.createIntentCommon.
 */
package app.compose

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.teltaro.TeltaRoActivityAlias
import jp.cyrinix.code.view.teltaro.TeltaRoCallParam

object TvTermsIntent {
    fun createIntent(
        context: Context,
        callParam: TeltaRoCallParam
    ): Intent {
        return IntentBuilder.createIntentCommon(
            context,
            TeltaRoActivityAlias::class.java,
            callParam
        )
    }
}
