/*
 * Calling this object animates the pager to the page just before the current one.
 */
package app.lanlebex

class ScrollToLastPage(
    private val pagerState: PageCountPagerState
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}
