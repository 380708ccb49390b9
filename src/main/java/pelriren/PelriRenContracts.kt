/*
 * Builds an activity result contract that launches the alias activity with the call parameter in
 * the callParam extra and reads a result parameter back. Callers register it with the activity
 * result API and receive either the parsed result or null.
 */
package pelriren

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.beforepurchasev3.PelriRenV3ActivityAlias
import jp.cyrinix.code.view.beforepurchasev3.PelriRenV3CallParam
import jp.cyrinix.code.view.beforepurchasev3.PelriRenV3ResultParam

fun createContract(): ActivityResultContract<PelriRenV3CallParam, PelriRenV3ResultParam?> {
    return object : ActivityResultContract<PelriRenV3CallParam, PelriRenV3ResultParam?>() {
        override fun createIntent(context: Context, input: PelriRenV3CallParam): Intent {
            return buildIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): PelriRenV3ResultParam? {
            // Null when the result code is not RESULT_OK or no intent came back, e.g. a cancelled
            // launch; a missing resultParam extra also gives null.
            return if(resultCode == Activity.RESULT_OK && intent != null){
                intent.getParcelableExtra("resultParam")
            }else{
                null
            }
        }

        private fun buildIntent(context: Context, input: Parcelable): Intent{
            return Intent(context, PelriRenV3ActivityAlias::class.java).apply {
                putExtra("callParam", input)
            }
        }
    }
}
