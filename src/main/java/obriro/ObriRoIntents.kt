/*
 * Wraps IntentBuilder.createIntent for one screen, so callers supply only a Context and the call
 * parameters.
 */
package obriro

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.obriro.ObriRoActivityAlias
import jp.cyrinix.code.view.obriro.ObriRoCallParam

/**
 * SeltaNoInfo画面へのIntent作成ヘルパ。
 */
object ObriRoIntents {
    /**
     * Lets Java callers call ObriRoIntents.createObriRoIntent(...) directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun createObriRoIntent(context: Context, callParam: ObriRoCallParam): Intent {
        // The intent targets ObriRoActivityAlias and carries callParam to the screen.
        return IntentBuilder.createIntent(
            context = context,
            cls = ObriRoActivityAlias::class.java,
            callParam = callParam,
        )
    }
}
