/*
 * Builds the activity result contract for PreCameraActivityAlias. The call parameter goes out as
 * "callParam". The "resultParam" parcelable comes back only on RESULT_OK with a non-null intent,
 * and null is returned otherwise.
 */
package camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.camera.PreCameraActivityAlias
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam

fun newPreCameraContract(): ActivityResultContract<PreCameraCallParam, PreCameraResultParam?> =
    object : ActivityResultContract<PreCameraCallParam, PreCameraResultParam?>() {
        override fun createIntent(
            context: Context, input: PreCameraCallParam,
        ): Intent {
            return Intent(context, PreCameraActivityAlias::class.java).apply {
                // Only a ToPelriRenFromHome call gets these flags. The assignment replaces the
                // intent's whole flag set instead of adding to it, and every other call parameter
                // launches with the default flags.
                if (input is PreCameraCallParam.ToPelriRenFromHome) {
                    flags = 0x00030000 // FLAG_ACTIVITY_REORDER_TO_FRONT | FLAG_ACTIVITY_NO_ANIMATION
                }
                putExtra("callParam", input)
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): PreCameraResultParam? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra("resultParam")
            } else {
                null
            }
        }
    }
