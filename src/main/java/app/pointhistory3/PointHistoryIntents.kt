/*
 * Builds the Intent that opens PointHistoryActivityAlias by passing the context, that class and
 * the call parameter to IntentBuilder, returning its result unchanged.
 */
package app.pointhistory3

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.pointhistory.PointHistoryActivityAlias
import jp.cyrinix.code.view.pointhistory.PointHistoryCallParam

object PointHistoryIntents {

    fun createIntent(context : Context, callParam: PointHistoryCallParam) : Intent {
        return IntentBuilder.createIntent(context, PointHistoryActivityAlias::class.java, callParam)
    }
}
