/*
 * Tracks paging for one ranking tab; the flags below derive from pagingState and nextCursor
 * together.
 */
package app.lanbenix

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.RankingCommodity

data class LanbeNixTabState(
    val pagingState: CodePagingState = CodePagingState.START,
    val items: List<RankingListItem> = emptyList(),
    val nextCursor: String? = null,
    /** ロード済みページ数。 */
    val loadedPage: Int = 0,
    val commodities: List<RankingCommodity> = emptyList(),
) {
    val isEndReached: Boolean
        get() = pagingState == CodePagingState.SUCCESS && nextCursor == null

    /**
     * True before the first load, or after a successful page that returned a cursor; any other
     * pagingState blocks another load.
     */
    val canLoadMore: Boolean
        get() = pagingState == CodePagingState.START ||
                (pagingState == CodePagingState.SUCCESS && nextCursor != null)

    // items の末尾から10件手前のインデックス。
    val prefetchThreshold: Int
        get() = items.size - 10
}
