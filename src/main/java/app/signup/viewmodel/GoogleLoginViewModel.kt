/*
 * Maps each step of the Google sign-in flow to its own one-shot LiveData: start, account choice,
 * cancel, retry, request and failure. This lets the view react to each event separately. Every
 * handler publishes true, except the one for CallSignUpWithGoogleAction, which forwards the
 * GoogleLogin carried by the action.
 */
package app.signup.viewmodel

import app.action.CallSignUpWithGoogleAction
import app.action.GoogleAccountSelectAction
import app.action.GoogleSignInCancelAction
import app.action.GoogleSignInRetryAction
import app.action.GoogleSignInStartAction
import app.action.LoginFailedAction
import app.action.LoginRequestedAction
import jp.cyrinix.code.model.login.GoogleLogin
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.OneShotLiveData

class GoogleLoginViewModel constructor(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {
    val googleSignInStarted = OneShotLiveData<Boolean>()
    val googleSignInCancelled = OneShotLiveData<Boolean>()
    val googleAccountSelected = OneShotLiveData<Boolean>()
    val googleSignInFailed = OneShotLiveData<Boolean>()
    val googleSignInRetried = OneShotLiveData<Boolean>()
    val googleSignInRequested = OneShotLiveData<Boolean>()
    val googleLoginResult = OneShotLiveData<GoogleLogin>()

    fun onEvent(action: GoogleSignInStartAction) {
        googleSignInStarted.publish(true)
    }

    fun onEvent(action: GoogleSignInCancelAction) {
        googleSignInCancelled.publish(true)
    }

    fun onEvent(action: GoogleAccountSelectAction) {
        googleAccountSelected.publish(true)
    }

    /**
     * AppleLoginViewModel and OtpVerificationViewModel also declare handlers for this same action
     * type, each publishing to its own field.
     */
    fun onEvent(action: LoginFailedAction) {
        googleSignInFailed.publish(true)
    }

    fun onEvent(action: GoogleSignInRetryAction) {
        googleSignInRetried.publish(true)
    }

    fun onEvent(action: LoginRequestedAction) {
        googleSignInRequested.publish(true)
    }

    fun onEvent(action: CallSignUpWithGoogleAction) {
        // Publishes the login object from the action itself rather than a flag.
        googleLoginResult.publish(action.login)
    }
}
