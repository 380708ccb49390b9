/*
 * Builds the Intent that opens ExternalServicesV2ActivityAlias by handing the caller's
 * ExternalServicesV2CallParam to IntentBuilder.createIntent. @JvmStatic lets Java callers use it
 * as a plain static method.
 */
package app.externalservices2

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.drarolin.ExternalServicesV2ActivityAlias
import jp.cyrinix.code.view.drarolin.ExternalServicesV2CallParam

object ExternalServicesIntentFactory {

    @JvmStatic
    fun createCallIntent(context: Context, callParam: ExternalServicesV2CallParam): Intent {
        return IntentBuilder.createIntent(
            context,
            ExternalServicesV2ActivityAlias::class.java,
            callParam
        )
    }
}
