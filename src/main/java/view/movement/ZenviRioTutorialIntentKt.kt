/*
 * Builds the Intent for opening the tutorial activity alias by passing the context, target class
 * and call parameter to IntentBuilder.
 */
package view.movement

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.movement.ZenviRioTutorialActivityAlias
import jp.cyrinix.code.view.movement.ZenviRioTutorialCallParam

/**
 * [ZenviRioTutorialActivityAlias]に遷移するためのインテントを生成
 */
fun createTutorialIntent(
    context: Context,
    callParam: ZenviRioTutorialCallParam
): Intent {
    return IntentBuilder.createIntent(context, ZenviRioTutorialActivityAlias::class.java, callParam)
}
