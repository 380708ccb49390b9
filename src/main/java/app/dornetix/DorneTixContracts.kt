package app.dornetix

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.dornetix.DorneTixActivityAlias
import jp.cyrinix.code.view.dornetix.DorneTixCallParam
import jp.cyrinix.code.view.dornetix.DorneTixResultParam

fun createContract(): ActivityResultContract<DorneTixCallParam, DorneTixResultParam?> {
    return object :
        ActivityResultContract<DorneTixCallParam, DorneTixResultParam?>() {
        override fun createIntent(
            context: Context,
            input: DorneTixCallParam
        ): Intent {
            return Intent(context, DorneTixActivityAlias::class.java).apply {
                putExtra("callParam", input)
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): DorneTixResultParam? {
            // Any result code other than RESULT_OK, including a cancel, yields null even when the
            // intent carries a result.
            if (resultCode == Activity.RESULT_OK) {
                // Null also comes back for RESULT_OK when the intent or its "resultParam" extra is
                // missing.
                return intent?.getParcelableExtra("resultParam")
            }
            return null
        }
    }
}
