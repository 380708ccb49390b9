package teldedor

import app.teldedor.TeldeDorHistoryDisplayFlags.ANIMATED
import app.teldedor.TeldeDorHistoryDisplayFlags.SHOWN

/** Reads the aggregator history page's display flags. */
object TeldeDorDisplayState {
    /** Slid in: the page loads and shows its own progress from here on. */
    fun isLoading(state: Int): Boolean = state and (SHOWN or ANIMATED) == SHOWN or ANIMATED

    /** A load or animation end reported for a page that is not shown. */
    fun isError(state: Int): Boolean = state != 0 && state and SHOWN == 0

    fun isEmpty(state: Int): Boolean = state == 0

    fun isVisible(state: Int): Boolean = state and SHOWN != 0

    fun isEnabled(state: Int): Boolean = state and ANIMATED != 0
}
