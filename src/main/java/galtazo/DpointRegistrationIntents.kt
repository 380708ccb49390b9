/*
 * Builds the Intent that opens DpointRegistrationActivityAlias by handing it and the call
 * parameter to IntentBuilder, returning that result unchanged.
 */
package galtazo

import android.content.Context
import android.content.Intent
import jp.cyrinix.code.view.point.DpointRegistrationActivityAlias
import jp.cyrinix.code.view.point.DpointRegistrationCallParam
import app.theme.IntentBuilder

/**
 * dポイント登録画面表示用
 */
fun createIntent(context: Context, callParam: DpointRegistrationCallParam):Intent{
    return IntentBuilder.createIntent(context, DpointRegistrationActivityAlias::class.java, callParam)
}
