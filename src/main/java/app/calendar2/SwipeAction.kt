/*
 * Swipe events, one of which carries the rate at which a close was cancelled.
 */
package app.calendar2

sealed class SwipeAction {
  object SwipeOpen:SwipeAction()
  object SwipeClose:SwipeAction()
  data class CancelSwipeClose(val rate:Float):SwipeAction()
  object SwipeReset:SwipeAction()
  object SwipeIdle:SwipeAction()
}
