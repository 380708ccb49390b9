/*
 * Builds launch intents that target MyPageV3ActivityAlias. The ActivityResultContract stores the
 * call parameter under "callParam" and reads "resultParam" back only on RESULT_OK.
 */
package jp.cyrinix.code.view.mypagev3

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.theme.IntentBuilder.createIntent

fun createContract(): ActivityResultContract<MyPageV3CallParam, MyPageV3ResultParam?> {
  val activityAlias = MyPageV3ActivityAlias::class.java
  return object :
    ActivityResultContract<MyPageV3CallParam, MyPageV3ResultParam?>() {

    override fun createIntent(context: Context, input: MyPageV3CallParam): Intent {
      val intent = Intent(context, activityAlias)
      intent.putExtra("callParam", input)
      return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MyPageV3ResultParam? {
      // A non-OK result code and a null intent both yield null. An OK result that lacks the extra
      // also yields null.
      return if (resultCode == Activity.RESULT_OK && intent != null) {
        intent.getParcelableExtra("resultParam")
      } else {
        null
      }
    }
  }
}

fun createIntent(context: Context, callParam: MyPageV3CallParam): Intent {
  return createIntent(context, MyPageV3ActivityAlias::class.java, callParam)
}
