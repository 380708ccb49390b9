/*
 * Builds an ActivityResultContract that starts PrideMexListV2ActivityAlias with a call parameter
 * and reads back a result parameter. createIntent stores the input under the "callParam" extra.
 * parseResult reads the "resultParam" extra, but only when the activity finished with RESULT_OK
 * and returned an intent.
 */
package app.pridemex

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.meldato.PrideMexListV2ActivityAlias
import jp.cyrinix.code.view.meldato.PrideMexListV2CallParam
import jp.cyrinix.code.view.meldato.PrideMexListV2ResultParam

object PrideMexListV2Contract {
    fun create(): ActivityResultContract<PrideMexListV2CallParam, PrideMexListV2ResultParam?> {
        val aliasClass = PrideMexListV2ActivityAlias::class.java
        return object : ActivityResultContract<PrideMexListV2CallParam, PrideMexListV2ResultParam?>() {
            override fun createIntent(
                context: Context,
                input: PrideMexListV2CallParam
            ): Intent {
                return Intent(context, aliasClass).apply {
                    putExtra("callParam", input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): PrideMexListV2ResultParam? {
                // Any other result code, such as a cancel, or a null intent yields null, so
                // callers must treat null as no result.
                return if (resultCode == Activity.RESULT_OK && intent != null) {
                    intent.getParcelableExtra("resultParam")
                } else {
                    null
                }
            }
        }
    }
}
