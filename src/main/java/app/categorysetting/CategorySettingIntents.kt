/*
 * Opens the category-setting screen in two ways. A result contract puts the call parameter under
 * the "callParam" extra and reads the reply from "resultParam". A plain factory builds the Intent
 * through IntentBuilder.
 */
package app.categorysetting

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import jp.cyrinix.code.view.categorysetting.CategorySettingActivityAlias
import jp.cyrinix.code.view.categorysetting.CategorySettingCallParam
import jp.cyrinix.code.view.categorysetting.CategorySettingResultParam
import app.theme.IntentBuilder

fun categorySettingContract(): ActivityResultContract<CategorySettingCallParam, CategorySettingResultParam?> =
    object : ActivityResultContract<CategorySettingCallParam, CategorySettingResultParam?>() {
        private val activityClass = CategorySettingActivityAlias::class.java
        override fun createIntent(context: Context, input: CategorySettingCallParam): Intent {
            val intent = Intent(context, activityClass)
            intent.putExtra("callParam", input)
            return intent
        }

        // Returns null when the result is not RESULT_OK or there is no data intent. It also
        // returns null when the "resultParam" extra is missing.
        override fun parseResult(resultCode: Int, intent: Intent?): CategorySettingResultParam? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<CategorySettingResultParam>("resultParam")
            } else {
                null
            }
        }
    }

/**
 * Returns a bare Intent and parses no result. Use categorySettingContract when the reply is
 * needed.
 */
fun createCategorySettingIntent(
    context: Context,
    callParam: CategorySettingCallParam
): Intent = IntentBuilder.createIntent(context, CategorySettingActivityAlias::class.java, callParam)
