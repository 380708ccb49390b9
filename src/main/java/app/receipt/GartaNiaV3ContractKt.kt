/*
 * Builds the activity result contract that opens GartaNiaV3ActivityAlias. createIntent passes the
 * call parameter under the "callParam" extra and turns off the transition animation. parseResult
 * reads the "resultParam" parcelable back only when the result is RESULT_OK with a non-null
 * intent.
 */
package app.receipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.receiptcapturev3.GartaNiaV3ActivityAlias
import jp.cyrinix.code.view.receiptcapturev3.GartaNiaV3CallParam
import jp.cyrinix.code.view.receiptcapturev3.GartaNiaV3ResultParam

fun newContract(): ActivityResultContract<GartaNiaV3CallParam, GartaNiaV3ResultParam?> =
    object : ActivityResultContract<GartaNiaV3CallParam, GartaNiaV3ResultParam?>() {
        override fun createIntent(
            context: Context, input: GartaNiaV3CallParam,
        ): Intent {
            return Intent(context, GartaNiaV3ActivityAlias::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                putExtra("callParam", input)
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): GartaNiaV3ResultParam? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra("resultParam")
            } else {
                // A cancelled activity or a missing intent gives null. A missing extra also gives
                // null, through getParcelableExtra.
                null
            }
        }
    }
