/*
 * Sealed screen state with one singleton case, Initial, so any exhaustive when needs only that
 * branch.
 */
package app.graph

sealed class ScreenState {
    object Initial : ScreenState()
}
