/*
 * Paging state for one tab, holding its loaded items, the paging offset and whether the tab is
 * selected.
 */
package app.solvolin

import jp.cyrinix.code.model.lazylist.CodePagingState

data class PrideMexListV2TabState(
    val pagingState: CodePagingState = CodePagingState.START,
    val items: List<PrideMexMatch> = listOf(),
    val offset: Int = 0,
    val nextLoadIndex: Int = Int.MAX_VALUE,
    val selected: Boolean = false,
    val visibleIndexes: List<Int> = listOf(),
) {
    /**
     * More can be loaded only while this tab is selected and the offset is not negative.
     */
    val canLoadMore: Boolean
        get() = (pagingState == CodePagingState.START || pagingState == CodePagingState.SUCCESS) &&
                offset >= 0 &&
                selected

    /**
     * Also true for an empty tab whose negative offset blocks canLoadMore.
     */
    val emptyAndFinished: Boolean
        get() = items.isEmpty() && offset < 0
}
