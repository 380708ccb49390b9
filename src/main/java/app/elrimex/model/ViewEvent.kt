/*
 * Events the screen can send, from plain lifecycle signals to paging and point-exchange clicks
 * that carry their values.
 */
package app.elrimex.model

sealed class ViewEvent {
    object Start : ViewEvent()

    object Refresh : ViewEvent()

    data class OnLoad(val endCursor: String?) : ViewEvent()

    data class OnApplyExchangeClick(val tamaruPoint: Int) : ViewEvent()

    data class OnConfirmDialogPositiveClick(val tamaruPoint: Int) : ViewEvent()

    object Close : ViewEvent()

    object Retry : ViewEvent()

    object Back : ViewEvent()
}
