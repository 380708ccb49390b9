/*
 * Builds the Intent for ZenviRioActivityAlias by passing the context, that class and the given
 * ZenviRioCallParam to IntentBuilder.createIntent.
 */
package view.movement

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.movement.ZenviRioActivityAlias
import jp.cyrinix.code.view.movement.ZenviRioCallParam

internal fun createIntent(context: Context, callParam: ZenviRioCallParam): Intent =
    IntentBuilder.createIntent(
        context,
        ZenviRioActivityAlias::class.java,
        callParam,
    )
