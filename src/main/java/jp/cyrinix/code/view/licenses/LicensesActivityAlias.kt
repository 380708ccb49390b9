/*
 * Builds an explicit Intent from any Context whose target is the LicensesActivityAlias class
 * itself.
 */
package jp.cyrinix.code.view.licenses

import android.content.Context
import android.content.Intent

sealed class LicensesActivityAlias {
  companion object {
    /**
     * LicensesActivityAliasを起動するIntentを生成する
     */
    fun createIntent(context: Context): Intent {
      return Intent(context, LicensesActivityAlias::class.java)
    }
  }
}
