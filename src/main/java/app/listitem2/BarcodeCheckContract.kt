/*
 * Builds the activity-result contract that opens the barcode check screen through its alias
 * activity. The call parameter goes in the "callParam" extra, and the result is read back from the
 * "resultParam" extra.
 */
package app.listitem2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.home.NewBarcodeCheckActivityAlias
import jp.cyrinix.code.view.home.NewBarcodeCheckCallParam
import jp.cyrinix.code.view.home.NewBarcodeCheckResultParam

/**
 * バーコード確認のActivityResultContract
 */
fun createContract(): ActivityResultContract<NewBarcodeCheckCallParam, NewBarcodeCheckResultParam?> {
    val aliasClass = NewBarcodeCheckActivityAlias::class.java
    return object : ActivityResultContract<NewBarcodeCheckCallParam, NewBarcodeCheckResultParam?>() {
        override fun createIntent(context: Context, input: NewBarcodeCheckCallParam): Intent {
            return Intent(context, aliasClass).apply {
                putExtra("callParam", input)
            }
        }

        /**
         * Returns null when the screen ends without RESULT_OK, for example when it is cancelled,
         * and also when no result intent comes back, so callers must handle null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): NewBarcodeCheckResultParam? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra("resultParam")
            } else {
                null
            }
        }
    }
}
