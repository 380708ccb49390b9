/*
 * Builds an Intent for PointExchangeTeldeDorActivityAlias by handing the context and call
 * parameter to IntentBuilder.createIntent and returning its result unchanged.
 */
package pointexchange4

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.view.pointexchangedotmoney.PointExchangeTeldeDorActivityAlias
import jp.cyrinix.code.view.pointexchangedotmoney.PointExchangeTeldeDorCallParam
import app.theme.IntentBuilder

/**
 * ポイント交換をするインテントを生成する
 */
fun createIntent(
    context: Context,
    callParam: PointExchangeTeldeDorCallParam,
): Intent {

    // The call parameter is passed through as-is, and IntentBuilder decides how it is attached.
    val intent = IntentBuilder.createIntent(
        context = context,
        cls = PointExchangeTeldeDorActivityAlias::class.java,
        callParam = callParam
    )

    return intent
}
