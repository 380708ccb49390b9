/*
 * Builds an ActivityResultContract that launches GartaNiaTutorialV2ActivityAlias with the call
 * parameter under the "callParam" extra. It reads a GartaNiaTutorialV2ResultParam back from the
 * "resultParam" extra.
 */
package app.receipt.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.receiptcapturetutorialv2.GartaNiaTutorialV2ActivityAlias
import jp.cyrinix.code.view.receiptcapturetutorialv2.GartaNiaTutorialV2CallParam
import jp.cyrinix.code.view.receiptcapturetutorialv2.GartaNiaTutorialV2ResultParam

fun createContract(): ActivityResultContract<GartaNiaTutorialV2CallParam, GartaNiaTutorialV2ResultParam?> {
    return object : ActivityResultContract<GartaNiaTutorialV2CallParam, GartaNiaTutorialV2ResultParam?>() {
        override fun createIntent(context: Context, input: GartaNiaTutorialV2CallParam): Intent {
            return Intent(context, GartaNiaTutorialV2ActivityAlias::class.java).apply {
                putExtra("callParam", input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): GartaNiaTutorialV2ResultParam? {
            // Gives null when the activity finished with any code other than RESULT_OK or returned
            // no intent, so callers must handle a missing result.
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<GartaNiaTutorialV2ResultParam>("resultParam")
            } else {
                null
            }
        }
    }
}
