/*
 * Builds the Intent that opens the offerwall screen by passing the context, the
 * OfferwallActivityAlias class and the call parameters to IntentBuilder.createIntent.
 */
package offerwall

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.offerwall.OfferwallActivityAlias
import jp.cyrinix.code.view.offerwall.OfferwallCallParam

/** Offerwall用のIntent作成 **/
fun createIntent(
    context: Context,
    callParam: OfferwallCallParam
): Intent {
    return IntentBuilder.createIntent(context, OfferwallActivityAlias::class.java, callParam)
}
