/*
 * Advances the given pager by one page with an animated scroll.
 */
package app.lanlebex

class PagerScrollEffect(private val state: PageCountPagerState) {
    suspend fun scrollToNext() {
        state.animateScrollToPage(state.currentPage + 1)
    }
}
