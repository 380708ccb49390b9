/*
 * Builds an ActivityResultContract that launches GachaActivityAlias with a GachaCallParam and
 * reads a GachaResultParam back. The input goes in the "callParam" extra and the result is read
 * from the "resultParam" extra, so the launched screen has to use those same keys.
 */
package app.gacha2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.gacha.GachaActivityAlias
import jp.cyrinix.code.view.gacha.GachaCallParam
import jp.cyrinix.code.view.gacha.GachaResultParam

fun gachaContract():ActivityResultContract<GachaCallParam,GachaResultParam?> {
    val activityClass = GachaActivityAlias::class.java
    return object : ActivityResultContract<GachaCallParam, GachaResultParam?>() {

        override fun createIntent(context: Context, input: GachaCallParam): Intent {
            return Intent(context, activityClass).apply {
                putExtra("callParam", input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): GachaResultParam? {
            // Any result code other than RESULT_OK, or a missing intent, gives null, so callers
            // must handle a null result.
            return if (resultCode != Activity.RESULT_OK || intent == null) null else {
                intent.getParcelableExtra("resultParam")
            }
        }
    }
}
