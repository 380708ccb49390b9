/*
 * Builds an activity result contract for NewCommodityRegisterActivityAlias that passes the input
 * under callParam and reads the result from resultParam.
 */
package app.commodity.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.purchase.NewCommodityRegisterActivityAlias
import jp.cyrinix.code.view.purchase.NewCommodityRegisterCallParam
import jp.cyrinix.code.view.purchase.NewCommodityRegisterResultParam

object NewCommodityRegisterContracts {
    /**
     * NewCommodityRegisterActivity のActivityResultContractを作成する。
     */
    fun createContract(): ActivityResultContract<NewCommodityRegisterCallParam, NewCommodityRegisterResultParam?> {
        // Captured by the anonymous contract, so every intent it creates targets this class.
        val activityClass = NewCommodityRegisterActivityAlias::class.java

        return object : ActivityResultContract<NewCommodityRegisterCallParam, NewCommodityRegisterResultParam?>() {
            override fun createIntent(context: Context, input: NewCommodityRegisterCallParam): Intent {
                return Intent(context, activityClass).apply {
                    putExtra("callParam", input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): NewCommodityRegisterResultParam? {
                // Only RESULT_OK yields a value, and even then the value is null when the intent
                // or its resultParam extra is absent; every other code, including a cancel, yields
                // null.
                if (resultCode == android.app.Activity.RESULT_OK) {
                    return intent?.getParcelableExtra("resultParam")
                }
                return null
            }
        }
    }
}
