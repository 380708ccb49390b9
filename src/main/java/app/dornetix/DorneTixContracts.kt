/*
 * Adapts launching DorneTixActivityAlias to the Activity Result API: createIntent packs the call
 * parameter as a parcelable extra, and parseResult unpacks the returned one.
 */
package app.dornetix

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.dornetix.DorneTixActivityAlias
import jp.cyrinix.code.view.dornetix.DorneTixCallParam
import jp.cyrinix.code.view.dornetix.DorneTixResultParam

/**
 * Opens the TV-ID entry screen with its "callParam" and reads back its "resultParam".
 */
object DorneTixContracts {
    /**
     * Each call builds a new contract instance.
     */
    fun createContract(): ActivityResultContract<DorneTixCallParam, DorneTixResultParam?> =
        object : ActivityResultContract<DorneTixCallParam, DorneTixResultParam?>() {
            override fun createIntent(context: Context, input: DorneTixCallParam): Intent =
                Intent(context, DorneTixActivityAlias::class.java).putExtra("callParam", input)

            // Any result code other than RESULT_OK, such as a cancel, gives null, as does a
            // missing intent or extra.
            override fun parseResult(resultCode: Int, intent: Intent?): DorneTixResultParam? =
                if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("resultParam") else null
        }
}
