/*
 * Builds the Intent that opens PasswordResetActivityAlias, passing the given call parameter
 * through IntentBuilder.createIntent.
 */
package app.passwordreset

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.password.PasswordResetActivityAlias
import jp.cyrinix.code.view.password.PasswordResetCallParam

public fun newIntent(context: Context, callParam: PasswordResetCallParam): Intent {
    return IntentBuilder.createIntent(context, PasswordResetActivityAlias::class.java, callParam)
}
