/*
 * Builds an Intent that opens ObleFenActivityAlias by passing the context, that class and the call
 * parameter to IntentBuilder.createIntent.
 */
package customcategory2

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.oblefen.ObleFenActivityAlias
import jp.cyrinix.code.view.oblefen.ObleFenCallParam

object ObleFenIntents {
    fun createIntent(context: Context, callParam: ObleFenCallParam): Intent {
        return IntentBuilder.createIntent(context, ObleFenActivityAlias::class.java, callParam)
    }
}
