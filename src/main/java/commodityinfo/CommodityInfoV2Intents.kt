/*
 * Builds an intent aimed at CommodityInfoV2ActivityAlias that carries the given call parameter, by
 * delegating to IntentBuilder.
 */
package commodityinfo

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2ActivityAlias
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam

object CommodityInfoV2Intents {

    fun createIntent(context: Context, callParam: CommodityInfoV2CallParam): Intent = IntentBuilder.createIntent(context, CommodityInfoV2ActivityAlias::class.java, callParam)
}
