/*
 * Holds the gift-card screen's inputs and derives the list rows from them. items is built on first
 * read and cached for this instance; copy() makes a new instance that builds its own. The paging
 * flags and the trigger index are read from these fields and from items.
 */
package app.pointexchange6

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pointlog.PointLog

/**
 * The gift-card exchange screen's state: the balance, how many large (1000 pt) and small (500 pt)
 * cards are chosen, the dialog shown, and the exchange history read so far.
 */
data class ExchangeState(
    val approvedTamaruPoint: Int = 0,
    val giftCardCount: Int = 0,
    val page: Int = 0,
    val message: ExchangeMessage? = null,
    val loading: Boolean = false,
    val pointLogs: List<PointLog> = emptyList(),
    val endCursor: String? = null,
    val pagingState: CodePagingState = CodePagingState.START,
) {
    enum class ExchangeMessage {
        ABOUT_TAMARU_POINT,
        EXCHANGE_CONFIRM,
        EXCHANGE_COMPLETE,
        EXCHANGE_NETWORK_ERROR,
        EXCHANGE_UNAVAILABLE_ERROR,
    }

    /** The sections, then the history by date, then one status row, then the bottom space. */
    val items: List<SectionItem> by lazy {
        // The exchange section gets giftCardCount * 1000 + page * 500: 2 and 1 give 2500.
        mutableListOf(
            SectionItem.AssetSectionItem(approvedTamaruPoint),
            SectionItem.HeaderSectionItem,
            SectionItem.ExchangePointSectionItem(approvedTamaruPoint, giftCardCount * 1000 + page * 500, giftCardCount, page),
            SectionItem.FooterSectionItem,
            SectionItem.DividerSectionItem,
        ).apply {
            // groupBy keeps dates in order of first appearance, so a date that appears apart from
            // the rest still gets one header holding all its logs.
            pointLogs.groupBy { it.date }.forEach { (ymd, logs) ->
                add(SectionItem.YmdItem(ymd))
                addAll(logs.map { SectionItem.HistoryItem(it) })
            }
            when (pagingState) {
                CodePagingState.START -> Unit
                CodePagingState.SUCCESS -> if (pointLogs.isEmpty()) add(SectionItem.EmptyHistorySectionItem)
                CodePagingState.PROGRESS -> add(SectionItem.LoadingSectionItem)
                CodePagingState.NETWORK_ERROR -> add(SectionItem.ErrorSectionItem)
                CodePagingState.OTHER_ERROR -> add(SectionItem.SeparatorSectionItem)
            }
            add(SectionItem.SpacerSectionItem)
        }
    }

    val isInitialLoadRequired: Boolean
        get() = pagingState == CodePagingState.START && endCursor == null

    val canLoadMore: Boolean
        get() = message == null && !loading && pagingState == CodePagingState.SUCCESS && endCursor != null

    /**
     * Example: five sections, 20 logs over 3 dates, SUCCESS and the spacer make 29 rows. The
     * lastIndex is 28, so the trigger is 18. A short list can make it negative.
     */
    val loadMoreTriggerIndex: Int
        get() = items.lastIndex - 10
}
