package shard

import android.app.Activity

/**
 * The session timer on home: shown or hidden by the view model; its action and close report back.
 */
class SessionTimer {
    private var onAction: () -> Unit = {}
    private var onClose: () -> Unit = {}

    var isVisible: Boolean = false
        private set

    fun bind(activity: Activity, onAction: () -> Unit, onClose: () -> Unit) {
        this.onAction = onAction
        this.onClose = onClose
    }

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    fun action() = onAction()

    fun close() = onClose()
}
