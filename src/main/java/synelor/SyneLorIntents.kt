/*
 * Builds the Intent that opens SyneLorActivityAlias, handing the call parameters to IntentBuilder
 * along with the context and target class.
 */
package synelor

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.view.synelor.SyneLorActivityAlias
import jp.cyrinix.code.view.synelor.SyneLorCallParam
import app.theme.IntentBuilder

object SyneLorIntents {
    fun createIntent(
        context: Context,
        callParam: SyneLorCallParam
    ): Intent =
        IntentBuilder.createIntent(
            context,
            SyneLorActivityAlias::class.java,
            callParam
        )
}
