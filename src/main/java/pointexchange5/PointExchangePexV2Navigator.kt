/*
 * Builds the intent that opens the point exchange screen alias by handing its activity class and
 * the call parameter to the generic theme helper.
 */
package pointexchange5

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.view.pointexchangepexv2.PointExchangePexV2ActivityAlias
import jp.cyrinix.code.view.pointexchangepexv2.PointExchangePexV2CallParam
import theme.createIntent

fun createIntent(
    context: Context,
    callParam: PointExchangePexV2CallParam
): Intent = createIntent(
    context,
    PointExchangePexV2ActivityAlias::class.java,
    callParam
)
