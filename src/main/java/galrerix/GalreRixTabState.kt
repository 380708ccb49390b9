/*
 * Holds one tab's paging progress and loaded items, starting at CodePagingState.START with no
 * items.
 */
package galrerix

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.viewmodel.galrerix.GalreRixItem

data class GalreRixTabState(
    val pagingState: CodePagingState = CodePagingState.START,
    val items: List<GalreRixItem> = emptyList(),
)
