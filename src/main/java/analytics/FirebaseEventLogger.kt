package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import debugview.DebugViewHelper
import jp.cyrinix.code.model.DebugViewLog
import app.preference.CodePreferenceManager

/**
 * Firebase Analytics implementation of Analytics interface.
 */
class FirebaseEventLogger(context: Context) : Analytics {
    private val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * Read once on first use, so later changes to the overlay preference are not seen by this
     * instance.
     */
    private val debugMode by lazy { isDebugEnabled(context) }

    /**
     * Log login event with user ID
     */
    override fun logLogin(userId: Long) {
        // Set before logEvent so the login event already carries this user ID.
        analytics.setUserId(userId.toString())
        analytics.logEvent("login", Bundle())

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(
                "login",
                mapOf("user_id" to userId.toString())
            ),
            isDebugMode
        )
    }

    /**
     * Log event with int value
     */
    override fun logIntEvent(eventName: String, value: Int) {
        val bundle = Bundle()
        // The bundle keeps the typed Int, while the debug view gets it as a string.
        bundle.putInt("value", value)
        analytics.logEvent(eventName, bundle)

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(
                eventName,
                sanitizeParams(mapOf("value" to value.toString()))
            ),
            isDebugMode
        )
    }

    /**
     * Log event with kind string and long value
     */
    override fun logKindLongEvent(eventName: String, kind: String, value: Long) {
        val bundle = Bundle()
        putSanitizedString(bundle, "kind", kind)
        bundle.putLong("value", value)
        analytics.logEvent(eventName, bundle)

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(
                eventName,
                sanitizeParams(mapOf("kind" to kind, "value" to value.toString()))
            ),
            isDebugMode
        )
    }

    /**
     * Log event with kind string and int value
     */
    override fun logKindIntEvent(eventName: String, kind: String, value: Int) {
        val bundle = Bundle()
        putSanitizedString(bundle, "kind", kind)
        bundle.putInt("value", value)
        analytics.logEvent(eventName, bundle)

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(
                eventName,
                sanitizeParams(mapOf("kind" to kind, "value" to value.toString()))
            ),
            isDebugMode
        )
    }

    /**
     * Log event with kind string and string value
     */
    override fun logKindStringEvent(eventName: String, kind: String, value: String) {
        val bundle = Bundle()
        putSanitizedString(bundle, "kind", kind)
        putSanitizedString(bundle, "value", value)
        analytics.logEvent(eventName, bundle)

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(
                eventName,
                sanitizeParams(mapOf("kind" to kind, "value" to value))
            ),
            isDebugMode
        )
    }

    /**
     * Log event with kind string only
     */
    override fun logKindEvent(eventName: String, kind: String) {
        val bundle = Bundle()
        putSanitizedString(bundle, "kind", kind)
        analytics.logEvent(eventName, bundle)

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(
                eventName,
                sanitizeParams(mapOf("kind" to kind))
            ),
            isDebugMode
        )
    }

    /**
     * Log event with custom parameters
     */
    override fun logEventWithParams(eventName: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        // Values of any type not listed in putAnyParam, including null and Boolean, are left out
        // of the bundle but still appear in the debug view as strings.
        params.keys.forEach { key ->
            putAnyParam(bundle, key, params[key])
        }
        analytics.logEvent(eventName, bundle)

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(
                eventName,
                sanitizeParams(params)
            ),
            isDebugMode
        )
    }

    /**
     * Log purchase event
     */
    override fun logPurchaseEvent(
        eventName: String,
        kind: String,
        value: Int,
        currency: String,
        params: Map<String, Any?>
    ) {
        // Custom params are added after kind, value and currency, so a params key with one of
        // those names overwrites it. The debug map behaves the same way because `+ params` wins.
        val bundle = Bundle()
        putSanitizedString(bundle, "kind", kind)
        bundle.putInt("value", value)
        putSanitizedString(bundle, "currency", currency)
        params.keys.forEach { key ->
            putAnyParam(bundle, key, params[key])
        }
        analytics.logEvent(eventName, bundle)

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(
                eventName,
                sanitizeParams(mapOf(
                    "kind" to kind,
                    "value" to value.toString(),
                    "currency" to currency
                ) + params)
            ),
            isDebugMode
        )
    }

    /**
     * Log event with string value only.
     */
    override fun logValueEvent(eventName: String, value: String) {
        val bundle = Bundle()
        putSanitizedString(bundle, "value", value)
        analytics.logEvent(eventName, bundle)

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(
                eventName,
                sanitizeParams(mapOf("value" to value))
            ),
            isDebugMode
        )
    }

    /**
     * Log simple event
     */
    override fun send(eventName: String) {
        // An empty bundle still sends the event, just without parameters.
        val bundle = Bundle()
        analytics.logEvent(eventName, bundle)

        // Also record the event for the debug view
        DebugViewHelper.addLog(
            DebugViewLog(eventName),
            isDebugMode
        )
    }

    private fun putSanitizedString(bundle: Bundle, key: String, value: String) {
        bundle.putString(key, truncateValue(value))
    }

    /**
     * Any other value type is dropped without error.
     */
    private fun putAnyParam(bundle: Bundle, key: String, value: Any?) {
        when (value) {
            is String -> putSanitizedString(bundle, key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
        }
    }

    /**
     * Longer strings keep their first 100 characters, and shorter ones are unchanged. For example,
     * 130 characters become 100.
     */
    private fun truncateValue(value: String): String {
        return value.take(100)
    }

    /**
     * Every value is turned into a string for the debug view only: null gives "null", 42L gives
     * "42", and then each result is truncated.
     */
    private fun sanitizeParams(params: Map<String, Any?>): Map<String, String> {
        return params.keys.associateWith { key ->
            truncateValue(params[key].toString())
        }
    }

    private val isDebugMode: Boolean
        get() = debugMode

    companion object {
        private fun isDebugEnabled(context: Context): Boolean {
            return CodePreferenceManager(context).isOverlayDebugView()
        }
    }

    override fun setCustomKey(key: String, value: String) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
}
