/*
 * Builds the activity-result contract for the purchase capture screen. createIntent starts the
 * activity alias with the call parameter under the extra key callParam, and parseResult reads a
 * parcelable result back from the extra resultParam.
 */
package camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.camera.PurchaseCaptureActivityAlias
import jp.cyrinix.code.view.camera.PurchaseCaptureCallParam
import jp.cyrinix.code.view.camera.PurchaseCaptureResultParam

fun purchaseCaptureContract(): ActivityResultContract<PurchaseCaptureCallParam, PurchaseCaptureResultParam?> =
    object : ActivityResultContract<PurchaseCaptureCallParam, PurchaseCaptureResultParam?>() {
        override fun parseResult(resultCode: Int, intent: Intent?): PurchaseCaptureResultParam? =
            intent
                .takeIf { resultCode == Activity.RESULT_OK && it != null }
                ?.getParcelableExtra<PurchaseCaptureResultParam>(
                    "resultParam"
                )

        override fun createIntent(context: Context, input: PurchaseCaptureCallParam): Intent =
            Intent(context, PurchaseCaptureActivityAlias::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT }
                .putExtra("callParam", input)
    }
