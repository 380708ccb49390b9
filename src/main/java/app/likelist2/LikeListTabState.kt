/*
 * Holds one tab's accumulated likes, paging status and end flag. From these it derives the rows to
 * display, whether another page may be requested and the row index meant to trigger that request.
 */
package app.likelist2

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.pridemex.LikeListV3Data

data class LikeListTabState(
    val likes: List<LikeListV3Data> = emptyList(),
    val pageEnd: Boolean = false,
    val pagingState: CodePagingState = CodePagingState.START,
) {
    /**
     * This is computed once per instance on first access. Because each reducer step produces a new
     * copy, the rows always match the current fields.
     */
    val items: List<ListViewItem> by lazy { buildItems(tabState = this) }

    /**
     * A further page is allowed only when no load is in progress or has failed and the last page
     * has not arrived yet.
     */
    val canLoadMore: Boolean
        get() = (pagingState == CodePagingState.START || pagingState == CodePagingState.SUCCESS) && !pageEnd

    val likeCount: Int
        get() = likes.size

    /**
     * This is five rows before the end. For example, 20 likes in SUCCESS give 21 rows and index
     * 15, while an empty START tab gives 2 rows and index -4.
     */
    val triggerIndex: Int
        get() = items.lastIndex - 5

    private fun buildItems(tabState: LikeListTabState): List<ListViewItem> =
        mutableListOf<ListViewItem>().apply {
            addAll(elements = tabState.likes.map { ListViewItem.ListItem(it) })
            // After the like rows comes at most one status row. SUCCESS adds the empty row only
            // when there are no likes, and adds nothing otherwise.
            when (tabState.pagingState) {
                CodePagingState.START -> {
                    add(element = ListViewItem.ListProgressItem)
                }

                CodePagingState.SUCCESS -> {
                    if (tabState.likes.isEmpty()) add(element = ListViewItem.ListEmptyItem)
                }

                CodePagingState.PROGRESS -> {
                    add(element = ListViewItem.ListProgressItem)
                }

                CodePagingState.NETWORK_ERROR -> {
                    add(element = ListViewItem.ListNetworkErrorItem)
                }

                CodePagingState.OTHER_ERROR -> {
                    add(element = ListViewItem.ListOtherErrorItem)
                }
            }
            // Every list ends with the bottom-space row, whatever the paging state.
            add(element = ListViewItem.ListBottomSpaceItem)
        }
}
