package app.teldedor

/**
 * The aggregator history web page's display state as bit flags: shown (sliding in), slid in, and
 * its page loaded.
 */
object TeldeDorHistoryDisplayFlags {
    const val SHOWN = 1
    const val ANIMATED = 2
    const val LOADED = 4

    fun reset(state: Int): Int = 0

    fun afterShowStart(state: Int): Int = state or SHOWN

    fun afterAnimationEnd(state: Int): Int = state or ANIMATED

    fun afterLoadingEnd(state: Int): Int = state or LOADED
}
