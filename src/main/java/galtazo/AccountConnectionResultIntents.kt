/*
 * Builds the Intent that opens the account connection result screen from its call parameter, with
 * no transition animation.
 */
package galtazo

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.view.point.DAccountConnectionResultActivityAlias
import jp.cyrinix.code.view.point.DAccountConnectionResultCallParam
import app.theme.IntentBuilder

/**
 * アカウント連携完了画面表示用
 */
fun createIntent(context: Context, callParam: DAccountConnectionResultCallParam): Intent {
    val intent = IntentBuilder.createIntent(context, DAccountConnectionResultActivityAlias::class.java, callParam)
    // Assignment replaces any flags IntentBuilder had set.
    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    return intent
}
