/*
 * Lists what a view model hands the reducer to change the exchange screen's state; objects carry
 * no data, and data classes carry the values the new state takes.
 */
package pointexchange3

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.pointlog.PointLogsData

/** What the e-money exchange's view model tells its reducer. */
sealed class PointExchangeAction {
    data object Clear : PointExchangeAction()
    data class Created(val tamaruPoint: Int, val waonNumber: String) : PointExchangeAction()
    data class BirthdayInitialized(val birthday: YMD) : PointExchangeAction()
    /**
     * The birthday arrives as separate parts here, while BirthdayInitialized carries a whole YMD.
     */
    data class BirthdayChanged(val year: Int, val month: Int, val day: Int) : PointExchangeAction()
    data class ExchangeApplied(val tamaruPoint: Int) : PointExchangeAction()
    data object Refresh : PointExchangeAction()
    data object Loading : PointExchangeAction()
    data class ErrorOccurred(val isNetwork: Boolean) : PointExchangeAction()
    data class LogsLoaded(val pointLogsData: PointLogsData) : PointExchangeAction()
    /**
     * Cause has the same four names as the state's ErrorState.Cause but is a separate enum type.
     */
    data class ErrorRaised(val cause: Cause) : PointExchangeAction() {
        enum class Cause { NETWORK, UNAVAILABLE, BIRTHDAY_TOO_YOUNG, BIRTHDAY_TOO_OLD }
    }
    data object Stop : PointExchangeAction()
    data object Finish : PointExchangeAction()
}
