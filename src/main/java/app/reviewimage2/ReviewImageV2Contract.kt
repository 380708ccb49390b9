/*
 * Builds an activity-result contract that starts the review image activity with the call parameter
 * in the "callParam" extra. It reads the reply back as a result parameter from the "resultParam"
 * extra.
 */
package app.reviewimage2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2ActivityAlias
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2CallParam
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2ResultParam

fun reviewImageContract(): ActivityResultContract<ReviewImageV2CallParam, ReviewImageV2ResultParam?> {
    return object : ActivityResultContract<ReviewImageV2CallParam, ReviewImageV2ResultParam?>() {

        override fun createIntent(context: Context, input: ReviewImageV2CallParam): Intent {
            return Intent(context, ReviewImageV2ActivityAlias::class.java).apply {
                putExtra("callParam", input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ReviewImageV2ResultParam? {
            return when {
                // Any result code other than OK, such as a cancel, or an absent intent gives null,
                // so callers must treat null as no result.
                resultCode != Activity.RESULT_OK || intent == null -> null
                else -> intent.getParcelableExtra("resultParam")
            }
        }
    }
}
