/*
 * Builds the Intent that opens the offerwall recommend screen by handing
 * OfferwallRecommendActivityAlias and callParam to the imported theme.createIntent helper.
 */
package offerwall.recommend

import android.content.Context
import android.content.Intent

import jp.cyrinix.code.view.offerwallrecommend.OfferwallRecommendActivityAlias
import jp.cyrinix.code.view.offerwallrecommend.OfferwallRecommendCallParam

import theme.createIntent

fun createIntent(context: Context, callParam: OfferwallRecommendCallParam): Intent {
    return createIntent(
        context,
        OfferwallRecommendActivityAlias::class.java,
        callParam,
    )
}
