package app.theme

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds the intent that opens a screen through its alias class (the manifest's activity-alias of
 * the same name), carrying the call parameter under "callParam", where each screen reads it.
 */
object IntentBuilder {
    private const val KEY_CALL_PARAM = "callParam"

    fun createIntent(context: Context, cls: Class<*>, callParam: Parcelable): Intent =
        Intent().setClassName(context, cls.name).putExtra(KEY_CALL_PARAM, callParam)

    fun createIntent(context: Context, cls: Class<*>, serializable: Serializable): Intent =
        Intent().setClassName(context, cls.name).putExtra(KEY_CALL_PARAM, serializable)

    fun createIntentCommon(context: Context, cls: Class<*>, callParam: Parcelable): Intent =
        createIntent(context, cls, callParam)

    fun intent(context: Context, startElement: Class<*>, callParamForIntent: Parcelable): Intent =
        createIntent(context, startElement, callParamForIntent)
}
