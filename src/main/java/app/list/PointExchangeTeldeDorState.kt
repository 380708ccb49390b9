/*
 * Holds the immutable screen state for the point exchange list and derives from it the rows to
 * render and the paging guards. The reducer changes the fields only by making copies, and items is
 * computed lazily once per instance. Each nested PointExchangeWebPage subtype carries a url,
 * headers and an integer displayState that is read through DisplayStates. PointExchangeCover names
 * the single overlay in effect.
 */
package app.list

import app.displaystate.DisplayStates
import app.list.ListItem.AssetSectionItem
import app.list.ListItem.ExchangeSectionItem
import app.list.ListItem.HistoryBottomSpaceItem
import app.list.ListItem.HistoryEmptyItem
import app.list.ListItem.HistoryNetworkErrorItem
import app.list.ListItem.HistoryOtherErrorItem
import app.list.ListItem.HistoryProgressItem
import app.list.ListItem.HistorySubtitleItem
import app.list.ListItem.RateSectionItem
import app.list.ListItem.TermsOfUseSectionItem
import app.list.ListItem.YmdItem
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.lazylist.CodePagingState.NETWORK_ERROR
import jp.cyrinix.code.model.lazylist.CodePagingState.OTHER_ERROR
import jp.cyrinix.code.model.lazylist.CodePagingState.PROGRESS
import jp.cyrinix.code.model.lazylist.CodePagingState.START
import jp.cyrinix.code.model.lazylist.CodePagingState.SUCCESS
import jp.cyrinix.code.model.pointlog.PointLog

data class PointExchangeTeldeDorState(
    val approvedTamaruPoint: Int = 0,
    val pointLogs: List<PointLog> = emptyList(),
    val pagingState: CodePagingState = START,
    val nextCursor: String? = null,
    val webPage: PointExchangeWebPage = PointExchangeWebPage.Empty,
    val cover: PointExchangeCover = PointExchangeCover.Nothing,
) {
    /**
     * Five fixed section rows always come first and HistoryBottomSpaceItem always comes last.
     * Because items is outside the constructor, it takes no part in equals or copy.
     */
    val items: List<ListItem> by lazy {
        mutableListOf<ListItem>(
            AssetSectionItem(approvedTamaruPoint),
            TermsOfUseSectionItem,
            ExchangeSectionItem,
            RateSectionItem,
            HistorySubtitleItem,
        ).apply {
            // groupBy keeps the order in which each date first appears and does no sorting, so
            // logs dated A, B, A give YmdItem A with the first and third logs, then YmdItem B with
            // the second.
            pointLogs.groupBy { it.date }
                .forEach { (ymd, pointLogs) ->
                    this += YmdItem(ymd)
                    this += pointLogs.map(ListItem::HistoryItem)
                }
            // Only SUCCESS with no logs at all adds the empty row; START adds no status row.
            when (pagingState) {
                SUCCESS -> if (pointLogs.isEmpty()) {
                    this += HistoryEmptyItem
                }
                START -> Unit
                PROGRESS -> this += HistoryProgressItem
                NETWORK_ERROR -> this += HistoryNetworkErrorItem
                OTHER_ERROR -> this += HistoryOtherErrorItem
            }
            this += HistoryBottomSpaceItem
        }
    }

    /**
     * Holds in the default state; every load action moves pagingState off START, and no reducer
     * action sets it back.
     */
    val isInitialLoad: Boolean
        get() = pagingState == START && nextCursor == null

    /**
     * A null cursor means there is no further page, so the default state cannot load more until a
     * successful load stores an endCursor. Any cover, or a load that is in progress or has failed,
     * also blocks it.
     */
    val canLoadMore: Boolean
        get() =
            cover == PointExchangeCover.Nothing && (pagingState == START || pagingState == SUCCESS) && nextCursor != null

    /**
     * Negative when items has fewer than 11 entries, for example -5 when only the six fixed rows
     * are present.
     */
    val lastItemIndex: Int
        get() = items.lastIndex - 10

    sealed class PointExchangeWebPage {
        abstract val url: String

        abstract val headers: Map<String, String>

        abstract val displayState: Int

        /**
         * Read from displayState through DisplayStates; updateDisplayIndex uses this flag to
         * decide whether to clear the state's cover.
         */
        val cover: Boolean
            get() = DisplayStates.showsCover(displayState)

        val canLoadMore: Boolean
            get() = DisplayStates.canLoadMore(displayState)

        val items: Boolean
            get() = DisplayStates.showsItems(displayState)

        data class Login(
            override val url: String,
            override val headers: Map<String, String>,
            override val displayState: Int,
        ) : PointExchangeWebPage()

        data class Redirect(
            override val url: String,
            override val headers: Map<String, String>,
            override val displayState: Int,
        ) : PointExchangeWebPage()

        data class MoveTo(
            override val url: String,
            override val headers: Map<String, String>,
            override val displayState: Int,
        ) : PointExchangeWebPage()

        data class History(
            override val url: String,
            override val headers: Map<String, String>,
            override val displayState: Int,
        ) : PointExchangeWebPage()

        data object Empty : PointExchangeWebPage() {
            override val url: String
                get() = ""
            override val headers: Map<String, String>
                get() = emptyMap()
            override val displayState: Int
                get() = 0
        }
    }

    sealed class PointExchangeCover {
        data object Nothing : PointExchangeCover()
        data object AboutPointDialog : PointExchangeCover(), CoverMarker
        data object Progress : PointExchangeCover()
    }

    /**
     * Among the covers here, only AboutPointDialog implements this marker.
     */
    sealed interface CoverMarker
}
