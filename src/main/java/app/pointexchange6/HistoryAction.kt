/*
 * Lists the events of the history flow as one sealed hierarchy, so a when over it must handle
 * every case; events without data are singleton objects and events carrying values are data
 * classes.
 */
package app.pointexchange6

sealed class HistoryAction {

    object OnRetryClick : HistoryAction()

    object OnBackClick : HistoryAction()

    object OnExchangeConfirmDialogCancelClick : HistoryAction()

    data class OnExchangeConfirmDialogPositiveButtonClick(
        val largeUnitExchangeGiftCardCount: Int,
        val smallUnitExchangeGiftCardCount: Int
    ) : HistoryAction()

    data class OnHistoryItemClick(
        val pointLogId: Long
    ) : HistoryAction()

    object OnScrollToEnd : HistoryAction()

    object OnPullToRefresh : HistoryAction()

    data class OnLoad(val endCursor: String?) : HistoryAction()

    object OnBackPress : HistoryAction()

    object OnRefresh : HistoryAction()

    object OnErrorDialogDismiss : HistoryAction()
}
