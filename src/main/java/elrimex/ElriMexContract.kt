/*
 * Builds an Activity Result contract that starts the ElriMexActivityAlias activity with a call
 * parameter and reads a result parameter back. The launcher receives null unless the activity
 * finishes with RESULT_OK and returns an intent.
 */
package elrimex

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.elrimex.ElriMexActivityAlias
import jp.cyrinix.code.view.elrimex.ElriMexCallParam
import jp.cyrinix.code.view.elrimex.ElriMexResultParam

internal fun createContract(): ActivityResultContract<ElriMexCallParam, ElriMexResultParam?> {
    val alias = ElriMexActivityAlias::class.java
    return object : ActivityResultContract<ElriMexCallParam, ElriMexResultParam?>() {
        override fun createIntent(context: Context, input: ElriMexCallParam): Intent {
            return Intent(context, alias).apply {
                // The input travels as an intent extra under the key callParam.
                putExtra("callParam", input)
            }
        }

        override fun parseResult(r: Int, i: Intent?): ElriMexResultParam? {
            // Any other result code, including cancellation, gives null; an OK intent lacking
            // resultParam also gives null from getParcelableExtra.
            return if (r == Activity.RESULT_OK && i != null) {
                i.getParcelableExtra("resultParam")
            } else {
                null
            }
        }
    }
}
