/*
 * Builds an activity result contract that launches LanleDorActivityAlias with the input parcel and
 * returns the result parcel only when the activity finishes with RESULT_OK.
 */
package app.commodity.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.purchase.LanleDorActivityAlias
import jp.cyrinix.code.view.purchase.LanleDorCallParam
import jp.cyrinix.code.view.purchase.LanleDorResultParam

/**
 * LanleDorActivity のActivityResultContract。
 * PrePurchaseRegister画面への遷移と結果受取を提供する。
 */
object LanleDorContracts {
    /**
     * LanleDorActivity用のActivityResultContractを作成する。
     *
     * @return ActivityResultContract
     */
    fun createContract(): ActivityResultContract<LanleDorCallParam, LanleDorResultParam?> {
        return object : ActivityResultContract<LanleDorCallParam, LanleDorResultParam?>() {
            override fun createIntent(
                context: Context,
                input: LanleDorCallParam
            ): Intent {
                return Intent(context, LanleDorActivityAlias::class.java).apply {
                    // The launched activity must read its input under the key callParam.
                    putExtra("callParam", input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): LanleDorResultParam? {
                // Any other result code, such as a cancel, yields null; with RESULT_OK, a missing
                // intent or a missing resultParam extra also yields null.
                if (resultCode == android.app.Activity.RESULT_OK) {
                    return intent?.getParcelableExtra("resultParam")
                }
                return null
            }
        }
    }
}
