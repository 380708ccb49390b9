/*
 * Result of a progress check: still in progress, with a redo flag, or finished.
 */
package velsanix

sealed class ProgressState {
    data class InProgress(val isRedo: Boolean) : ProgressState()
    object Finished : ProgressState()
}
