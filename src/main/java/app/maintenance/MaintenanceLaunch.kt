/*
 * Builds an Intent for MaintenanceActivityAlias from any Context, passing the context, target
 * class and call parameter to IntentBuilder.createIntent.
 */
package app.maintenance

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.view.maintenance.MaintenanceActivityAlias
import jp.cyrinix.code.view.maintenance.MaintenanceCallParam
import app.theme.IntentBuilder

fun Context.createMaintenanceIntent(callParam: MaintenanceCallParam): Intent {
    return IntentBuilder.createIntent(
        this,
        MaintenanceActivityAlias::class.java,
        callParam,
    )
}
