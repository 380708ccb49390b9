package app.commodityinfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.review.like.RankingTabs

class RatingBarState(
    private val minValue: Int,
    val maxValue: Int,
) {
    private val valueState: MutableState<Float> = mutableStateOf(0F)
    private val sortOrderState: MutableState<RankingTabs.SortTab> = mutableStateOf(RankingTabs.SortTab.BY_NEW_ARRIVAL)

    var lastDelta = 0F
        private set
    private var draggable = true

    /**
     * Inverts the raw value. For example, maxValue 5 and value 2 give 3, which is then clamped to
     * minValue..maxValue.
     */
    val coercedValue: Float
        get() = (maxValue - value).coerceIn(minValue.toFloat(), maxValue.toFloat())

    var floatValue: Float
        get() = valueState.value
        set(value) { valueState.value = value }

    val value: Float
        get() = floatValue

    val sortOrder: RankingTabs.SortTab
        get() = sortOrderState.value

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    // A drag lowers the value by delta; lastDelta keeps the amount that was actually applied.
    fun onDrag(delta: Float) {
        // draggable applies to both directions; isAtMin applies only to positive deltas.
        // Negative deltas are checked only against isAtMax.
        if (draggable && (delta > 0 && !isAtMin || delta < 0 && !isAtMax)) {
            val oldValue = floatValue
            // The lower bound here is 0, not minValue. For example, with maxValue 5, value 1 and
            // delta 3, the value becomes 0 and lastDelta becomes 1.
            floatValue = (floatValue - delta).coerceIn(0f, maxValue.toFloat())
            lastDelta = oldValue - floatValue
            return
        }
        lastDelta = 0f
    }

    val isAtMax: Boolean
        get() = value == maxValue.toFloat()

    val isAtMin: Boolean
        get() = value == minValue.toFloat()

    fun setSortOrder(value: RankingTabs.SortTab)  {
        setSortOrderState(value)
    }

    /** The collapsing header's read of this state: how far it is hidden, of its height, and its tab. */
    val offset: Int get() = minValue
    val height: Int get() = maxValue
    var tab: RankingTabs.SortTab
        get() = sortOrder
        set(value) = setSortOrder(value)

    fun setSortOrderState(sortOrder: RankingTabs.SortTab) {
        sortOrderState.value = sortOrder
    }
}
