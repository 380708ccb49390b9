/*
 * Defines the actions that PointHistoryReducer turns into new ExchangeState values: toggles for
 * dialogs, loading and pages, steps of the gift card count, and results of loading the point log.
 * Objects carry no data, while the data classes bring the value the reducer copies into state.
 */
package app.pointexchange6

import jp.cyrinix.code.model.pointlog.PointLogsData

sealed class PointHistoryAction {
    object DecreaseGiftCardCount : PointHistoryAction()

    object IncreaseGiftCardCount : PointHistoryAction()

    object ShowAboutTamaruPoint : PointHistoryAction()

    object HideDialog : PointHistoryAction()

    object ShowExchangeConfirm : PointHistoryAction()

    object ShowLoading : PointHistoryAction()

    object HideLoading : PointHistoryAction()

    object ExchangeUnavailableError : PointHistoryAction()

    object ExchangeNetworkError : PointHistoryAction()

    object ExchangeComplete : PointHistoryAction()

    object StartProgress : PointHistoryAction()

    object NextPage : PointHistoryAction()

    object PreviousPage : PointHistoryAction()

    data class UpdateApprovedTamaruPoint(val approvedTamaruPoint: Int) : PointHistoryAction()

    /**
     * retry true leads the reducer to NETWORK_ERROR and false to OTHER_ERROR.
     */
    data class OnLoadError(val retry: Boolean) : PointHistoryAction()

    data class OnLoaded(val pointLogsData: PointLogsData) : PointHistoryAction()
}
