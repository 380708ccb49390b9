/*
 * Builds the home screen intent through IntentBuilder, using the given call parameter.
 */
package app.listitem2

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.home.NewHomeActivityAlias
import jp.cyrinix.code.view.home.NewHomeCallParam

/**
 * ホーム画面のIntentを構築する
 */
fun createHomeIntent(
    context: Context,
    callParam: NewHomeCallParam,
    flags: Int = Intent.FLAG_ACTIVITY_NO_ANIMATION
): Intent {
    return IntentBuilder.createIntent(
        context,
        NewHomeActivityAlias::class.java,
        callParam
    ).apply {
        // Replaces every flag already on the intent. By default, FLAG_ACTIVITY_NO_ANIMATION is the
        // only one set.
        this.flags = flags
    }
}
