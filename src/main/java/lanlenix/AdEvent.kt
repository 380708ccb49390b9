/*
 * Lists every input the full-screen ad view model reacts to: lifecycle and error signals, four
 * identifier callbacks that each carry a string, and endorsement and click payloads.
 */
package lanlenix

sealed class AdEvent {
    object IdleEvent : AdEvent()
    object LoadAdEvent : AdEvent()
    object ErrorEvent : AdEvent()
    data class OnEaidAdAppEvent(val data: String) : AdEvent()
    data class OnEadvAdAppEvent(val data: String) : AdEvent()
    data class OnEbuyAdAppEvent(val data: String) : AdEvent()
    data class OnEcidAdAppEvent(val data: String) : AdEvent()
    data class OnEndorsementIdAdAppEvent(val data: String) : AdEvent()
    data class OnAdClickAdAppEvent(val data: String) : AdEvent()
    object ScreenShownEvent : AdEvent()
    object AdCloseEvent : AdEvent()
    object BackNavigationEvent : AdEvent()
}
