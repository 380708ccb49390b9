/*
 * Events for point history, as a sealed set: most carry no data, OnLoad takes an optional end
 * cursor, and both exchange-click events carry a tamaruPoint amount.
 */
package pointexchange

sealed class PointHistoryEvent {
    data class OnLoad(val endCursor: String?) : PointHistoryEvent()

    object OnReload : PointHistoryEvent()

    object OnOpenDetail : PointHistoryEvent()

    object OnBackPressed : PointHistoryEvent()

    object OnRetry : PointHistoryEvent()

    object OnDismiss : PointHistoryEvent()

    object OnRefresh : PointHistoryEvent()

    object OnScrollEnd : PointHistoryEvent()

    data class OnApplyExchangeClick(val tamaruPoint: Int) : PointHistoryEvent()

    data class OnConfirmApplyExchangeDialogPositiveClick(val tamaruPoint: Int) : PointHistoryEvent()
}
