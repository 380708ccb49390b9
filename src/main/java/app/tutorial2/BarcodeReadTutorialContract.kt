/*
 * Builds an activity result contract that launches the barcode-read tutorial screen with a call
 * parameter and reads back its result parameter.
 */
package app.tutorial2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.tutorialpurchase.BarcodeReadTutorialActivityAlias
import jp.cyrinix.code.view.tutorialpurchase.BarcodeReadTutorialCallParam
import jp.cyrinix.code.view.tutorialpurchase.BarcodeReadTutorialResultParam

fun createContract(): ActivityResultContract<
    BarcodeReadTutorialCallParam,
    BarcodeReadTutorialResultParam?
    > {
    return object :
        ActivityResultContract<
            BarcodeReadTutorialCallParam,
            BarcodeReadTutorialResultParam?
            >() {
        override fun createIntent(
            context: Context,
            input: BarcodeReadTutorialCallParam
        ): Intent {
            // The "callParam" key is what carries the input, so the launched screen must read the
            // same key.
            return Intent(
                context,
                BarcodeReadTutorialActivityAlias::class.java
            )
                .putExtra(
                    "callParam",
                    input
                )
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): BarcodeReadTutorialResultParam? {
            // Any result code other than RESULT_OK, including a cancel, yields null, as does a
            // missing intent or a missing "resultParam" extra.
            if(Activity.RESULT_OK != resultCode) {
                return null
            }
            return intent?.getParcelableExtra(
                "resultParam"
            )
        }
    }
}
