package pointexchange

import jp.cyrinix.code.model.pointlog.PointLogsData

/** What the dPoint exchange's view model tells its reducer. */
sealed class PointHistoryAction {
    /** The exchange went through: the history is read again from its first page. */
    data object OnStart : PointHistoryAction()
    data object OnLoading : PointHistoryAction()
    data class OnError(val reason: ErrorReason) : PointHistoryAction() {
        enum class ErrorReason { NETWORK, UNAVAILABLE }
    }

    /** The balance and the connected account number. */
    data class OnExchangeResult(val point: Int, val message: String) : PointHistoryAction()
    data object OnProgress : PointHistoryAction()
    data class OnPointLogsLoaded(val data: PointLogsData) : PointHistoryAction()
    data class OnLoadFailed(val networkError: Boolean) : PointHistoryAction()
    data object OnStop : PointHistoryAction()
    data object OnClear : PointHistoryAction()
    data object OnErrorDismissed : PointHistoryAction()

    /** The confirmation of an exchange of [result] points. */
    data class OnExchangeResultReceived(val result: Int) : PointHistoryAction()
}
