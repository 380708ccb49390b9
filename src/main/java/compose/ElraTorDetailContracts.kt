/*
 * Bridges an activity launch to a typed result: the contract puts the call parameter into the
 * launch intent and unpacks a parcelable result only when the launched screen finishes with
 * RESULT_OK.
 */
package compose

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailActivityAlias
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailCallParam
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailResultParam

object ElraTorDetailContracts {
    /**
     * Each call to this factory builds a new contract object.
     */
    fun elraTorDetailContract() = object : ActivityResultContract<ElraTorDetailCallParam, ElraTorDetailResultParam?>() {
        private val activityClass = ElraTorDetailActivityAlias::class.java
        // The input is stored under the "callParam" extra key, so the receiving side has to read
        // that same key.
        override fun createIntent(context: Context, input: ElraTorDetailCallParam): Intent {
            return Intent(context,activityClass).apply { putExtra("callParam", input) }
        }
        override fun parseResult(resultCode: Int, intent: Intent?): ElraTorDetailResultParam? {
            // A cancelled or failed launch, or one that finishes without an intent, gives null
            // instead of an exception.
            return if (resultCode != RESULT_OK || intent == null) {
                null
            } else {
                // This is also null when the intent has no "resultParam" extra.
                intent.getParcelableExtra("resultParam")
            }
        }
    }
}
