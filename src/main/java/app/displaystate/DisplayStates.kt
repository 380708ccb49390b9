package app.displaystate

/**
 * The aggregator exchange's web page display state as a step: 0 hidden, 1 sliding in, 2 shown,
 * 3 its page loaded.
 */
object DisplayStates {
    private const val LOADED = 3

    fun normalize(state: Int): Int = state.coerceIn(0, LOADED)

    /** A new page slides in over a hidden one and replaces a shown one in place. */
    fun forNewPage(state: Int): Int = if (state == 0) 1 else state

    fun next(state: Int): Int = normalize(state + 1)

    fun previous(state: Int): Int = normalize(state - 1)

    /** A loaded page covers the screen itself. */
    fun showsCover(state: Int): Boolean = state == LOADED

    /** The history below loads more only while no page is up. */
    fun canLoadMore(state: Int): Boolean = state == 0

    fun showsItems(state: Int): Boolean = state > 0
}
