/*
 * Builds an ActivityResultContract that launches CommodityFullScreenAdActivityAlias with the input
 * stored under the "callParam" extra. It reads the "resultParam" extra back as the result.
 */
package app.selsarix

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.commodityfullscreenad.CommodityFullScreenAdActivityAlias
import jp.cyrinix.code.view.commodityfullscreenad.CommodityFullScreenAdCallParam
import jp.cyrinix.code.view.commodityfullscreenad.CommodityFullScreenAdResultParam

fun createCommodityFullScreenAdContract(): ActivityResultContract<CommodityFullScreenAdCallParam, CommodityFullScreenAdResultParam?> {
    return object : ActivityResultContract<CommodityFullScreenAdCallParam, CommodityFullScreenAdResultParam?>() {
        override fun createIntent(context: Context, input: CommodityFullScreenAdCallParam) = Intent(context, CommodityFullScreenAdActivityAlias::class.java).apply {
            putExtra("callParam", input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): CommodityFullScreenAdResultParam? {
            // Any result code other than RESULT_OK, or a missing intent, gives null. Callers
            // therefore see null both for cancellation and for a result with no data.
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return null
            }

            return intent.getParcelableExtra("resultParam")
        }
    }
}
