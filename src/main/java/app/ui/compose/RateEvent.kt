/*
 * Models rating gesture events as a closed set of subclasses, each with a nullable rate readable
 * without checking the subtype.
 */
package app.ui.compose

sealed class RateEvent {
    abstract val rate: Int?

    data class OnPress(override val rate: Int?) : RateEvent()
    data class OnTap(override val rate: Int?) : RateEvent()
    data class OnDragStarted(override val rate: Int?) : RateEvent()
    data class OnDragging(override val rate: Int?) : RateEvent()
    data class OnDragStopped(override val rate: Int?) : RateEvent()
}
