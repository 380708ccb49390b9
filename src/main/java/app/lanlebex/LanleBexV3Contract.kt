/*
 * Supplies an activity result contract for the LanleBexV3 screen. createIntent stores the call
 * parameter under the "callParam" extra and turns off the opening animation. parseResult reads a
 * LanleBexV3ResultParam back from the "resultParam" extra. A non-OK result code or a null intent
 * yields null, so callers must handle a missing result.
 */
package app.lanlebex

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3ActivityAlias
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3CallParam
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3ResultParam

internal object LanleBexV3Contract {
    /**
     * Each call returns a new contract object, and run only scopes the activity class that the
     * object captures.
     */
    fun lanleBexContract(): ActivityResultContract<LanleBexV3CallParam, LanleBexV3ResultParam?> = run {
        val activityClass = LanleBexV3ActivityAlias::class.java
        object : ActivityResultContract<LanleBexV3CallParam, LanleBexV3ResultParam?>() {
            override fun createIntent(context: Context, input: LanleBexV3CallParam): Intent {
                val intent = Intent(context, activityClass)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("callParam", input)
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): LanleBexV3ResultParam? {
                return if (resultCode == Activity.RESULT_OK && intent != null) {
                    // This also gives null when the extra is absent, so the launched screen must
                    // set its result under this same key.
                    intent.getParcelableExtra("resultParam")
                } else {
                    null
                }
            }
        }
    }
}
