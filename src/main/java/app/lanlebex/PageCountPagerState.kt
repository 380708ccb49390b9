/*
 * A pager state that starts at `initialPage` and whose page count is the size of `pages`, read on
 * each access.
 */
package app.lanlebex

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
class PageCountPagerState(
    private val pages: List<String>,
    initialPage: Int
) : PagerState(currentPage = initialPage) {

    override val pageCount: Int
        get() = pages.size
}
