/*
 * Links the SMS authentication screen to the Activity Result API. The contract puts the call
 * parameter under "callParam" and, on return, reads "resultParam" only for RESULT_OK with a
 * non-null intent, giving null otherwise. A separate createIntent builds an intent for the same
 * screen through IntentBuilder, for callers that start it without this contract.
 */
package auth.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.theme.IntentBuilder
import jp.cyrinix.code.view.sms.SmsAuthenticationActivityAlias
import jp.cyrinix.code.view.sms.SmsAuthenticationCallParam
import jp.cyrinix.code.view.sms.SmsAuthenticationResultParam

object SmsAuthenticationContract
{
    fun smsAuthenticationContract(): ActivityResultContract<SmsAuthenticationCallParam, SmsAuthenticationResultParam?>
    {
        val authenticationActivityClass = SmsAuthenticationActivityAlias::class.java
        return object : ActivityResultContract<SmsAuthenticationCallParam, SmsAuthenticationResultParam?>()
        {
            override fun createIntent(context: Context, input: SmsAuthenticationCallParam): Intent
            {
                return Intent(context, authenticationActivityClass).apply {
                    putExtra("callParam", input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): SmsAuthenticationResultParam?
            {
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

    // Hands the call parameter to IntentBuilder instead of setting an extra directly, so the
    // extra's key is whatever IntentBuilder chooses.
    fun createIntent(context: Context, callParam: SmsAuthenticationCallParam): Intent
    {
        return IntentBuilder.createIntent(
            context,
            SmsAuthenticationActivityAlias::class.java,
            callParam
        )
    }
}
