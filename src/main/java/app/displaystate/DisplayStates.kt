package app.displaystate

/**
 * The aggregator exchange's web page display state as a step: 0 no page, 1 a page requested
 * (it slides in and loads), 2 its page loaded.
 */
object DisplayStates {
    private const val LOADED = 2

    fun normalize(state: Int): Int = state.coerceIn(0, LOADED)

    /** A new page always loads afresh. */
    fun forNewPage(state: Int): Int = 1

    fun next(state: Int): Int = normalize(state + 1)

    fun previous(state: Int): Int = normalize(state - 1)

    /** A loaded page covers the screen itself. */
    fun showsCover(state: Int): Boolean = state == LOADED

    /** The web view loads its url once a page is requested. */
    fun canLoadMore(state: Int): Boolean = state > 0

    fun showsItems(state: Int): Boolean = state > 0
}
