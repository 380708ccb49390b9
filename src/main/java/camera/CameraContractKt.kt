/*
 * Builds the activity result contract for CameraActivityAlias. The call parameter travels under
 * the "callParam" extra. The "resultParam" parcelable is returned only when the activity finishes
 * with RESULT_OK and a non-null intent, and any other outcome gives null.
 */
package camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.camera.CameraActivityAlias
import jp.cyrinix.code.view.camera.CameraCallParam
import jp.cyrinix.code.view.camera.CameraResultParam

fun newCameraContract(): ActivityResultContract<CameraCallParam, CameraResultParam?> =
    object : ActivityResultContract<CameraCallParam, CameraResultParam?>() {
        override fun createIntent(
            context: Context, input: CameraCallParam,
        ): Intent {
            return Intent(context, CameraActivityAlias::class.java).apply {
                putExtra("callParam", input)
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): CameraResultParam? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra("resultParam")
            } else {
                null
            }
        }
    }
