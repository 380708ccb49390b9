/*
 * Builds the activity-result contract that opens the purchase barcode reader: the call parameter
 * travels to PurchaseBarcodeReadV3ActivityAlias as the callParam extra, and the reply is read back
 * from the resultParam extra, with anything but a successful reply becoming null.
 */
package barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.purchasebarcodereadv3.PurchaseBarcodeReadV3ActivityAlias
import jp.cyrinix.code.view.purchasebarcodereadv3.PurchaseBarcodeReadV3CallParam
import jp.cyrinix.code.view.purchasebarcodereadv3.PurchaseBarcodeReadV3ResultParam

object PurchaseBarcodeReadContracts {
    fun createContract(): ActivityResultContract<PurchaseBarcodeReadV3CallParam, PurchaseBarcodeReadV3ResultParam?> {
        val activity = PurchaseBarcodeReadV3ActivityAlias::class.java
        return object : ActivityResultContract<PurchaseBarcodeReadV3CallParam, PurchaseBarcodeReadV3ResultParam?>() {
            override fun createIntent(context: Context, input: PurchaseBarcodeReadV3CallParam): Intent {
                val i = Intent(context, activity)
                // REORDER_TO_FRONT brings an already running reader to the front instead of
                // stacking a new one, and NO_ANIMATION skips the window transition.
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
                i.putExtra("callParam", input)
                return i
            }

            override fun parseResult(resultCode: Int, intent: Intent?): PurchaseBarcodeReadV3ResultParam? {
                if (resultCode != Activity.RESULT_OK || intent == null)
                    return null
                // getParcelableExtra also gives null when the reader answered RESULT_OK but left
                // out the resultParam key.
                return intent.getParcelableExtra("resultParam")
            }
        }
    }
}
