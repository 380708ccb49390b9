package screendialog

import app.action.ErrorAction
import mainhome.LiveEvent
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel

/**
 * Receives the error actions dispatched for the screen registered under a tag (the action
 * creators map failures to tagged ErrorActions) and hands them to the screen's dialog.
 */
class ScreenDialogViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
    private var tag: String? = null

    val error = LiveEvent<ErrorAction>()

    fun register(tag: String) {
        this.tag = tag
    }

    fun onEvent(action: ErrorAction) {
        if (action.tag == tag) {
            error.publish(action)
        }
    }
}
