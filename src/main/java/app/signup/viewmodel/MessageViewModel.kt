/*
 * Holds a one-shot string behind a getter that returns the same private instance.
 * ShowAppleLoginPageAction fills it with the action's state.
 */
package app.signup.viewmodel

import app.action.ShowAppleLoginPageAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.OneShotLiveData

class MessageViewModel constructor(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {
    private val messageData = OneShotLiveData<String>()
    val message: OneShotLiveData<String>
        get() = messageData

    fun onEvent(action: ShowAppleLoginPageAction) {
        messageData.publish(action.state)
    }
}
