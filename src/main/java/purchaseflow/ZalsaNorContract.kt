/*
 * Provides an ActivityResultContract that launches ZalsaNorV2ActivityAlias with a call parameter
 * and turns its result back into a ZalsaNorV2ResultParam. The caller registers contract() with the
 * activity result API. createIntent packs the input under "callParam", and parseResult reads
 * "resultParam" from the returned intent.
 */
package purchaseflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2ActivityAlias
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2CallParam
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2ResultParam

object ZalsaNorContract {
    fun contract(): ActivityResultContract<
            ZalsaNorV2CallParam,
            ZalsaNorV2ResultParam?
            > {
        val activityAlias = ZalsaNorV2ActivityAlias::class.java
        return object : ActivityResultContract<
                ZalsaNorV2CallParam,
                ZalsaNorV2ResultParam?
                >() {

            override fun createIntent(
                context: Context,
                input: ZalsaNorV2CallParam
            ): Intent {
                val intent = Intent(context, activityAlias)
                // Assigning flags replaces any existing ones, leaving only the no-animation flag
                // so the screen opens without a transition.
                intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                intent.putExtra("callParam", input)
                return intent
            }

            override fun parseResult(
                resultCode: Int,
                intent: Intent?
            ): ZalsaNorV2ResultParam? {
                // A result that is not OK or has no intent yields null, and so does an OK intent
                // that lacks "resultParam".
                return if (
                    resultCode == Activity.RESULT_OK &&
                    intent != null
                ) {
                    intent.getParcelableExtra("resultParam")
                } else {
                    null
                }
            }
        }
    }
}
