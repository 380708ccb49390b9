package app.brilenor

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.view.dravinex.DorleTroV2ActivityAlias
import jp.cyrinix.code.view.dravinex.DorleTroV2CallParam
import app.theme.IntentBuilder

/**
 * Opens DorleTroV2ActivityAlias with callParam; IntentBuilder decides how the parameter is
 * attached.
 */
fun createIntent(context: Context, callParam: DorleTroV2CallParam): Intent
 = IntentBuilder.createIntent(
    context,
    DorleTroV2ActivityAlias::class.java,
    callParam
  )
