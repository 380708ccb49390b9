/*
 * Turns Apple sign-in actions into one-shot LiveData signals for the view to observe. Each onEvent
 * overload takes one action type and publishes to one field. The handler for
 * CallSignUpWithAppleAction passes on the action's login model, and the other handlers publish
 * true.
 */
package app.signup.viewmodel

import app.action.AppleSignInFailedAction
import app.action.CallSignUpWithAppleAction
import app.action.LoginFailedAction
import app.action.LoginRequestedAction
import jp.cyrinix.code.model.login.AppleLogin
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.OneShotLiveData

class AppleLoginViewModel constructor(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {
    val appleSignInRequested = OneShotLiveData<Boolean>()
    val appleSignInCancelled = OneShotLiveData<Boolean>()
    val appleLoginResult = OneShotLiveData<AppleLogin>()
    val appleSignInFailed = OneShotLiveData<Boolean>()

    fun onEvent(action: LoginFailedAction) {
        appleSignInRequested.publish(true)
    }

    fun onEvent(action: LoginRequestedAction) {
        appleSignInCancelled.publish(true)
    }

    fun onEvent(action: CallSignUpWithAppleAction) {
        // The AppleLogin object is published exactly as it arrived in the action.
        appleLoginResult.publish(action.appleLogin)
    }

    fun onEvent(action: AppleSignInFailedAction) {
        appleSignInFailed.publish(true)
    }
}
