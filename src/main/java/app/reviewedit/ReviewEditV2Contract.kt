/*
 * Connects callers to the review-edit screen through the Activity Result API. The contract puts
 * the call parameter into the launch intent under "callParam" and reads a parcelable "resultParam"
 * back only on RESULT_OK. reviewEditContract returns a new contract instance for registration. The
 * top-level createIntent builds an intent through IntentBuilder for launches made without the
 * contract.
 */
package app.reviewedit

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.theme.IntentBuilder
import jp.cyrinix.code.view.revieweditv2.ReviewEditV2ActivityAlias
import jp.cyrinix.code.view.revieweditv2.ReviewEditV2CallParam
import jp.cyrinix.code.view.revieweditv2.ReviewEditV2ResultParam

class SimpleActivityResultContract : ActivityResultContract<ReviewEditV2CallParam, ReviewEditV2ResultParam?>() {

        override fun createIntent(context: Context, input: ReviewEditV2CallParam): Intent {
            val intent = Intent(context, ReviewEditV2ActivityAlias::class.java)
            // 呼び出し先Activityへ入力パラメータを渡す
            intent.putExtra("callParam", input)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ReviewEditV2ResultParam? {
            // A cancelled result or a missing intent yields null, so callers get null instead of a
            // result.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // 呼び出し先Activityからの結果を返す
                return intent.getParcelableExtra("resultParam")
            }
            return null
        }
    }
fun reviewEditContract() : ActivityResultContract<ReviewEditV2CallParam, ReviewEditV2ResultParam?> {
    return SimpleActivityResultContract()
}

fun createIntent(context: Context, callParam: ReviewEditV2CallParam) : Intent {
    return IntentBuilder.createIntent(context, ReviewEditV2ActivityAlias::class.java, callParam)
}
