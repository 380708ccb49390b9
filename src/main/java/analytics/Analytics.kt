/*
 * Eleven methods are abstract; every other member is a default that forwards to one of them, so an
 * implementation writes only those. The aliases with a kind and no value go to logKindEvent, and
 * those with a parameter map go to logEventWithParams.
 */
package analytics

/**
 * Event logging; FirebaseEventLogger is the implementation. The short names callers use are
 * joined to the implementation's methods.
 */
interface Analytics {
    fun logLogin(userId: Long)

    fun logIntEvent(eventName: String, value: Int)

    fun logKindLongEvent(eventName: String, kind: String, value: Long)

    fun logKindIntEvent(eventName: String, kind: String, value: Int)

    fun logKindStringEvent(eventName: String, kind: String, value: String)

    fun logKindEvent(eventName: String, kind: String)

    fun logEventWithParams(eventName: String, params: Map<String, Any?>)

    /**
     * No alias reaches logPurchaseEvent or send; callers use them by these names.
     */
    fun logPurchaseEvent(eventName: String, kind: String, value: Int, currency: String, params: Map<String, Any?>)

    fun logValueEvent(eventName: String, value: String)

    fun send(eventName: String)

    fun sendWithParams(eventName: String, params: Map<String, Any?>) = logEventWithParams(eventName, params)

    fun track(eventName: String, kind: String) = logKindEvent(eventName, kind)

    fun track(eventName: String, kind: String, value: String) = logKindStringEvent(eventName, kind, value)

    /**
     * A lone Int is a value, not a kind: it goes to logIntEvent, so track("x", 3) and track("x",
     * "3") reach different methods.
     */
    fun track(eventName: String, value: Int) = logIntEvent(eventName, value)

    fun trackData(eventName: String, params: Map<String, Any?>) = logEventWithParams(eventName, params)

    fun trackLabel(eventName: String, value: String) = logValueEvent(eventName, value)

    fun logEvent(eventName: String, kind: String) = logKindEvent(eventName, kind)

    fun logEvent(eventName: String, params: Map<String, Any?>) = logEventWithParams(eventName, params)

    fun log(eventName: String, kind: String) = logKindEvent(eventName, kind)

    fun log(eventName: String, params: Map<String, Any?>) = logEventWithParams(eventName, params)

    fun trackEvent(eventName: String, kind: String) = logKindEvent(eventName, kind)

    fun trackEvent(eventName: String, kind: String, value: String) = logKindStringEvent(eventName, kind, value)

    /** Campaign detail tracks its apply with the campaign id. */
    fun trackEvent(eventName: String, kind: String, value: Long) = trackEvent(eventName, kind, value.toString())

    /**
     * A value without a kind goes to logValueEvent, as trackLabel does.
     */
    fun logEventWithValue(eventName: String, value: String) = logValueEvent(eventName, value)

    fun logEventWithKind(eventName: String, kind: String) = logKindEvent(eventName, kind)

    /**
     * Duration and failure differ only in the value's type: a Long goes to logKindLongEvent, an
     * Int to logKindIntEvent.
     */
    fun logDuration(eventName: String, kind: String, value: Long) = logKindLongEvent(eventName, kind, value)

    fun logFailure(eventName: String, kind: String, value: Int) = logKindIntEvent(eventName, kind, value)

    /**
     * setUserId is logLogin under another name, so an implementation sees no separate user-id
     * call.
     */
    fun setUserId(userId: Long) = logLogin(userId)

    fun opened(eventName: String, kind: String) = logKindEvent(eventName, kind)

    /** The name home's action creator uses for an event with parameters. */
    fun track(screen: String, params: Map<String, Any?>) = logEventWithParams(screen, params)

    // Purchase registration marks how the purchase was entered
    fun setCustomKey(key: String, value: String)
}
