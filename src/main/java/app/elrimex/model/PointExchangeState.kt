package app.elrimex.model

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

/**
 * The point-exchange service screen's state: the balance, the member number (empty until one is
 * registered), the history read so far, and what the screen shows over the list.
 */
data class PointExchangeState(
    val tamaruPoint: Int = 0,
    val accountNumber: String = "",
    val pointLogs: List<PointLog> = emptyList(),
    val codePagingState: CodePagingState = CodePagingState.START,
    val endCursor: String? = null,
    val status: Status = Status.FinishedState,
) {
    /** A status the screen's close action dismisses. */
    interface Dismissible

    sealed class Status {
        /** Nothing shown over the list. */
        data object FinishedState : Status()

        /** An exchange request is on its way. */
        data object ClearedState : Status()

        /** The note about points. */
        data object StoppedState : Status(), Dismissible

        /** The exchange was accepted. */
        data object StartedState : Status(), Dismissible

        /** The confirmation of an exchange of [tamaruPoint]. */
        data class ExchangeResultState(val tamaruPoint: Int) : Status(), Dismissible

        data class ErrorState(val errorType: ErrorType) : Status(), Dismissible {
            enum class ErrorType { NETWORK, UNAVAILABLE }
        }
    }

    /** The history is read from its first page: when the screen opens and after an exchange. */
    fun isStopped(): Boolean = codePagingState == CodePagingState.START && endCursor == null

    val hasNextPage: Boolean
        get() = status == Status.FinishedState && codePagingState == CodePagingState.SUCCESS && endCursor != null

    val loadMoreIndex: Int
        get() = items.lastIndex - 10

    val items: List<ListItem> by lazy {
        mutableListOf(
            ListItem.AssetSectionItem(tamaruPoint),
            ListItem.AccountSectionItem(accountNumber),
            ListItem.ExchangeSectionItem(accountNumber.isNotEmpty(), tamaruPoint),
            ListItem.RateSectionItem,
            ListItem.AboutSectionItem,
            ListItem.HistorySubtitleItem,
        ).apply {
            pointLogs.groupBy { it.date }.forEach { (ymd, logs) ->
                add(ListItem.YmdItem(ymd))
                addAll(logs.map { ListItem.HistoryItem(it) })
            }
            when (codePagingState) {
                CodePagingState.START -> Unit
                CodePagingState.SUCCESS -> if (pointLogs.isEmpty()) add(ListItem.HistoryEmptyItem)
                CodePagingState.PROGRESS -> add(ListItem.HistoryProgressItem)
                CodePagingState.NETWORK_ERROR -> add(ListItem.HistoryNetworkErrorItem)
                CodePagingState.OTHER_ERROR -> add(ListItem.HistoryOtherErrorItem)
            }
            add(ListItem.HistoryBottomSpaceItem)
        }
    }
}
