/*
 * Connects callers to the ZenviRioResultActivityAlias screen. A result contract puts the call
 * parameter into the launch intent and reads a parcelable result back only on success. A separate
 * function builds the launch intent through IntentBuilder instead.
 */
package app.ui.movementbottleresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultActivityAlias
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultCallParam
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultParam
import app.theme.IntentBuilder

fun zenviRioResultContract(): ActivityResultContract<ZenviRioResultCallParam, ZenviRioResultParam?> {
    // The class is resolved once and shared by both overrides of the contract object.
    val cls = ZenviRioResultActivityAlias::class.java
    return object : ActivityResultContract<ZenviRioResultCallParam, ZenviRioResultParam?>() {
        override fun createIntent(context: Context, input: ZenviRioResultCallParam): Intent {
            return Intent(context, cls).apply {
                // The launched screen must read the same "callParam" key, so renaming it here
                // alone breaks the handoff.
                putExtra("callParam", input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ZenviRioResultParam? {
            // Any code other than RESULT_OK gives null, such as a cancel. An OK result also gives
            // null when the intent is missing or has no "resultParam" extra.
            return if (resultCode == Activity.RESULT_OK) {
                intent?.getParcelableExtra("resultParam")
            } else {
                null
            }
        }
    }
}

/**
 * The extra key for callParam is chosen inside IntentBuilder here, not by the "callParam" literal
 * used in the contract.
 */
fun createIntent(context: Context, callParam: ZenviRioResultCallParam): Intent {
    return IntentBuilder.createIntent(context,
        ZenviRioResultActivityAlias::class.java,
        callParam
    )
}
