/*
 * Builds an Intent aimed at this class that carries the fromCommodityInfo flag as a boolean extra;
 * being abstract with a private constructor, the class cannot be instantiated.
 */
package jp.cyrinix.code.view.profile

import android.content.Context
import android.content.Intent

abstract class NewProfileActivityAlias private constructor() {

    companion object {

        fun createIntent(
            context: Context,
            fromCommodityInfo: Boolean,
        ): Intent {
            return Intent(context, NewProfileActivityAlias::class.java).apply {
                putExtra("fromCommodityInfo", fromCommodityInfo)
            }
        }
    }
}
