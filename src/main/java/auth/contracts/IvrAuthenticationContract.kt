/*
 * Builds an ActivityResultContract that opens the IVR authentication screen and reads back its
 * result. createIntent puts the input under the "callParam" extra. parseResult returns the
 * "resultParam" extra only when the screen ended with RESULT_OK and sent back an intent, and
 * returns null otherwise.
 */
package auth.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.sms.IvrAuthenticationActivityAlias
import jp.cyrinix.code.view.sms.IvrAuthenticationCallParam
import jp.cyrinix.code.view.sms.IvrAuthenticationResultParam

object IvrAuthenticationContract
{
    fun ivrAuthenticationContract(): ActivityResultContract<IvrAuthenticationCallParam, IvrAuthenticationResultParam?>
    {
        val authenticationActivityClass = IvrAuthenticationActivityAlias::class.java
        return object : ActivityResultContract<IvrAuthenticationCallParam, IvrAuthenticationResultParam?>()
        {
            override fun createIntent(context: Context, input: IvrAuthenticationCallParam): Intent
            {
                return Intent(context, authenticationActivityClass).apply {
                    putExtra("callParam", input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): IvrAuthenticationResultParam?
            {
                // Any result code other than RESULT_OK gives null, so callers see null for both a
                // cancel and a missing intent.
                return if (resultCode == Activity.RESULT_OK && intent != null)
                {
                    intent.getParcelableExtra("resultParam")
                }
                else
                {
                    null
                }
            }
        }
    }
}
