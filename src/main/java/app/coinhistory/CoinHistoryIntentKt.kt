/*
 * Builds the Intent for the coin history screen by passing the activity alias class and the call
 * parameters to IntentBuilder.
 */
package app.coinhistory

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.coinhistory.CoinHistoryActivityAlias
import jp.cyrinix.code.view.coinhistory.CoinHistoryCallParam

fun createIntent(context: Context, callParam: CoinHistoryCallParam): Intent {
    return IntentBuilder.createIntent(context, CoinHistoryActivityAlias::class.java, callParam)
}
