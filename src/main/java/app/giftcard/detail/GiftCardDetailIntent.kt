/*
 * Builds the Intent that opens IxvoTraActivityAlias with a given IxvoTraCallParam.
 */
package app.giftcard.detail

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.ixvotra.IxvoTraActivityAlias
import jp.cyrinix.code.view.ixvotra.IxvoTraCallParam

/**
 * Passes the alias class and the call parameter to IntentBuilder.createIntent and returns its
 * Intent unchanged.
 */
fun createIntent(
    context: Context,
    callParam: IxvoTraCallParam,
): Intent = IntentBuilder.createIntent(
    context,
    IxvoTraActivityAlias::class.java,
    callParam,
)
