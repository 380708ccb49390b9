/*
 * Progress modes: loading monthly or yearly, or Idle when nothing loads.
 */
package app.graph

sealed class ViewMode {
    object Monthly : ViewMode()
    object Yearly : ViewMode()
    object Idle : ViewMode()
}
