/*
 * Builds the Intent that opens PointExchangeWaonV2ActivityAlias. It hands the context, that target
 * class and the call parameter to IntentBuilder.intent, which assembles the result.
 */
package app.pointexchange5

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.view.pointexchangewaonv2.PointExchangeWaonV2ActivityAlias
import jp.cyrinix.code.view.pointexchangewaonv2.PointExchangeWaonV2CallParam
import app.theme.IntentBuilder

fun createIntent(context: Context, callParam: PointExchangeWaonV2CallParam): Intent {
    return IntentBuilder.intent(
        context = context,
        startElement = PointExchangeWaonV2ActivityAlias::class.java,
        callParamForIntent = callParam
    )
}
