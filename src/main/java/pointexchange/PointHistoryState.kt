package pointexchange

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

/**
 * The dPoint exchange screen's state: the balance ([point]), the connected account number
 * ([message], empty until an account is connected), the history read so far ([items]), and what
 * the screen shows over the list.
 */
data class PointHistoryState(
    val point: Int = 0,
    val message: String = "",
    val items: List<PointLog> = emptyList(),
    val pagingState: CodePagingState = CodePagingState.START,
    val endCursor: String? = null,
    val status: ExchangeStatus = ExchangeStatus.LoadingState,
) {
    /** A status the screen's close action dismisses. */
    interface Dismissible

    sealed class ExchangeStatus {
        /** Nothing shown over the list. */
        data object LoadingState : ExchangeStatus()

        /** Nothing shown over the list: a dialog was closed. */
        data object ErrorState : ExchangeStatus()

        /** An exchange request is on its way. */
        data object ClearedState : ExchangeStatus()

        /** The note about points. */
        data object StoppedState : ExchangeStatus(), Dismissible

        /** The exchange was accepted. */
        data object StartedState : ExchangeStatus(), Dismissible

        /** The confirmation of an exchange of [exchangeResult] points. */
        data class ExchangeResultState(val exchangeResult: Int) : ExchangeStatus(), Dismissible

        /** An exchange failed for [reason]. */
        data class FinishedState(val reason: Reason) : ExchangeStatus(), Dismissible {
            enum class Reason { NETWORK, UNAVAILABLE }
        }
    }

    private val isIdle: Boolean
        get() = status == ExchangeStatus.LoadingState || status == ExchangeStatus.ErrorState

    /** The history is read from its first page: when the screen opens and after an exchange. */
    val isLoadRequired: Boolean
        get() = pagingState == CodePagingState.START && endCursor == null

    val hasMore: Boolean
        get() = isIdle && pagingState == CodePagingState.SUCCESS && endCursor != null

    val loadMoreIndex: Int
        get() = listItems.lastIndex - 10

    val listItems: List<PointHistoryItem> by lazy {
        mutableListOf(
            PointHistoryItem.AssetSectionItem(point),
            PointHistoryItem.AccountSectionItem(message.ifEmpty { null }),
            PointHistoryItem.ExchangeSectionItem(message.isNotEmpty(), point),
            PointHistoryItem.RateSectionItem,
            PointHistoryItem.AboutSectionItem,
            PointHistoryItem.HistorySubtitleItem,
        ).apply {
            items.groupBy { it.date }.forEach { (ymd, logs) ->
                add(PointHistoryItem.YmdItem(ymd))
                addAll(logs.map { PointHistoryItem.HistoryItem(it) })
            }
            when (pagingState) {
                CodePagingState.START -> Unit
                CodePagingState.SUCCESS -> if (items.isEmpty()) add(PointHistoryItem.HistoryEmptyItem)
                CodePagingState.PROGRESS -> add(PointHistoryItem.HistoryProgressItem)
                CodePagingState.NETWORK_ERROR -> add(PointHistoryItem.HistoryRetryItem)
                CodePagingState.OTHER_ERROR -> add(PointHistoryItem.HistoryOtherErrorItem)
            }
            add(PointHistoryItem.HistoryBottomSpaceItem)
        }
    }
}
