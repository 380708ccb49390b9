package pointexchange3

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

/**
 * The e-money exchange screen's state: the balance, the card number (empty until one is
 * registered), the birthday sent with an exchange, the history read so far, and what the screen
 * shows over the list.
 */
data class PointExchangeState(
    val tamaruPoint: Int = 0,
    val waonNumber: String = "",
    val birthday: YMD = YMD(1990, 1, 1),
    val pointLogs: List<PointLog> = emptyList(),
    val pagingState: CodePagingState = CodePagingState.START,
    val endCursor: String? = null,
    val exchangeStatus: ExchangeStatus = ExchangeStatus.FinishedState,
) {
    /** A status the screen's close action dismisses. */
    interface Dismissible

    sealed class ExchangeStatus {
        /** Nothing shown over the list. */
        data object FinishedState : ExchangeStatus()

        /** An exchange request is on its way. */
        data object ClearedState : ExchangeStatus()

        /** The note about points. */
        data object StoppedState : ExchangeStatus(), Dismissible

        /** The exchange was accepted. */
        data object StartedState : ExchangeStatus(), Dismissible

        /** The confirmation of an exchange of [tamaruPoint]. */
        data class ExchangeResultState(val tamaruPoint: Int) : ExchangeStatus(), Dismissible

        data class ErrorState(val cause: Cause) : ExchangeStatus(), Dismissible {
            enum class Cause { NETWORK, UNAVAILABLE, BIRTHDAY_TOO_YOUNG, BIRTHDAY_TOO_OLD }
        }
    }

    /** The history is read from its first page: when the screen opens and after an exchange. */
    val isLoadRequired: Boolean
        get() = pagingState == CodePagingState.START && endCursor == null

    val hasMore: Boolean
        get() = exchangeStatus == ExchangeStatus.FinishedState && pagingState == CodePagingState.SUCCESS && endCursor != null

    val loadMoreIndex: Int
        get() = items.lastIndex - 10

    val items: List<ListItem> by lazy {
        mutableListOf(
            ListItem.AssetSectionItem(tamaruPoint),
            ListItem.AboutSectionItem,
            ListItem.AccountSectionItem(waonNumber.ifEmpty { null }),
            ListItem.BirthdaySectionItem(birthday),
            ListItem.ExchangeSectionItem(waonNumber.isNotEmpty(), tamaruPoint),
            ListItem.RateSectionItem,
            ListItem.HistorySubtitleItem,
        ).apply {
            pointLogs.groupBy { it.date }.forEach { (ymd, logs) ->
                add(ListItem.YmdItem(ymd))
                addAll(logs.map { ListItem.HistoryItem(it) })
            }
            when (pagingState) {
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
