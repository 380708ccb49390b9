/*
 * Two singleton activity-result events, each returning a fixed label from toString instead of the
 * data-object default.
 */
package event

sealed class ActivityResultEvent {
    data object PreCameraResult : ActivityResultEvent() {
        override fun toString(): String {
            return "OnPreCameraActivityResult"
        }
    }

    data object SybeTraResult : ActivityResultEvent() {
        override fun toString(): String {
            return "OnSybeTraActivityResult"
        }
    }
}
