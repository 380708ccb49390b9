/*
 * Builds an ActivityResultContract that starts SybeTraActivityAlias with the input stored under
 * the "callParam" extra. It reads the "resultParam" extra back as the parcelable result.
 */
package app.sybetra

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.sybetra.SybeTraActivityAlias
import jp.cyrinix.code.view.sybetra.SybeTraCallParam
import jp.cyrinix.code.view.sybetra.SybeTraResultParam

fun createSybeTraContract(): ActivityResultContract<SybeTraCallParam, SybeTraResultParam?> {
    return object : ActivityResultContract<SybeTraCallParam, SybeTraResultParam?>() {
        override fun createIntent(context: Context, input: SybeTraCallParam) = Intent(context, SybeTraActivityAlias::class.java).apply {
            putExtra("callParam", input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): SybeTraResultParam? {
            // A non-OK result code or a null intent yields null, so cancellation and missing data
            // look the same to the caller.
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return null
            }

            return intent.getParcelableExtra("resultParam")
        }
    }
}
