/*
 * Builds an ActivityResultContract that starts ReviewListActivityAlias with a ReviewListCallParam
 * and reads back a ReviewListResultParam. The input goes in the "callParam" extra, and the result
 * is read from the "resultParam" extra.
 */
package reviewlist

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.reviewlist.ReviewListActivityAlias
import jp.cyrinix.code.view.reviewlist.ReviewListCallParam
import jp.cyrinix.code.view.reviewlist.ReviewListResultParam

/**
 * ActivityResultContractを作る
 */
fun createContract() = object : ActivityResultContract<ReviewListCallParam, ReviewListResultParam?>() {

    override fun createIntent(context: Context, input: ReviewListCallParam) =
        Intent(context, ReviewListActivityAlias::class.java).apply {
            putExtra("callParam", input)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): ReviewListResultParam? {
        // Any result code other than RESULT_OK, such as a cancel, or a missing intent gives null
        // rather than an error.
        if (resultCode != RESULT_OK || intent == null) {
            return null
        }
        // getParcelableExtra returns null when the extra is absent, so an OK result can still give
        // null.
        return intent.getParcelableExtra("resultParam")
    }
}
