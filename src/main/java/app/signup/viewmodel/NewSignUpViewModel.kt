/*
 * Holds the state of the new sign-up screen: the title, which form variant to show, whether the
 * next button is enabled and whether a dialog is shown. It also holds one-shot events for SNS
 * login requests and the sign-up steps. The screen starts on the email-and-password form with the
 * dialog hidden. SignUpSnsAction replaces the title and the form, and ShowDialogAction and
 * HideDialogAction toggle the dialog. The other handlers publish events.
 */
package app.signup.viewmodel

import androidx.lifecycle.MutableLiveData
import app.action.CallRegisterCompleteWithAppleAction
import app.action.CallRegisterCompleteWithGoogleAction
import app.action.EmailVerifiedAction
import app.action.HideDialogAction
import app.action.PasswordSetAction
import app.action.ShowDialogAction
import app.action.SignUpCompleteAction
import app.action.SignUpDuplicateEmailAction
import app.action.SignUpFinishAction
import app.action.SignUpSnsAction
import app.action.SwitchAgreementAction
import jp.cyrinix.code.R
import jp.cyrinix.code.model.login.AppleLogin
import jp.cyrinix.code.model.login.GoogleLogin
import jp.cyrinix.code.model.login.NewSignUpViewData
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.OneShotLiveData

class NewSignUpViewModel constructor(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {
    /** Title string resource id. */
    val titleResId = MutableLiveData(R.string.register_title_new)
    /**
     * Starts on the email-and-password form, and only SignUpSnsAction changes it.
     */
    val viewData = MutableLiveData<NewSignUpViewData>(NewSignUpViewData.EditEmailAndPassword)
    /**
     * This has no initial value, so observers receive nothing until the first
     * SwitchAgreementAction.
     */
    val nextButtonEnabled = MutableLiveData<Boolean>()
    val googleLoginRequest = OneShotLiveData<GoogleLogin>()
    val appleLoginRequest = OneShotLiveData<AppleLogin>()
    val signUpCompleted = OneShotLiveData<Boolean>()
    val termsAcceptedEvent = OneShotLiveData<Boolean>()
    val termsDeclinedEvent = OneShotLiveData<Boolean>()
    val emailVerifiedEvent = OneShotLiveData<Boolean>()
    val passwordSetEvent = OneShotLiveData<Boolean>()
    val signUpFinishedEvent = OneShotLiveData<Boolean>()
    val dialogVisible = MutableLiveData<Boolean>()

    /**
     * Sets dialogVisible to false at construction, so observers see a hidden dialog before any
     * show or hide action arrives.
     */
    init {
        dialogVisible.value = false
    }

    fun onEvent(action: SignUpSnsAction) {
        titleResId.value = R.string.title_user_register
        // A non-null email gives ReadOnlyEmail holding that email. A null email gives
        // AgreementOnly, the form with only the agreement.
        viewData.value = action.email?.let { NewSignUpViewData.ReadOnlyEmail(it) }
            ?: NewSignUpViewData.AgreementOnly
    }

    fun onEvent(action: SwitchAgreementAction) {
        // The value is copied straight from action.agreed, so false disables Register and true enables it.
        nextButtonEnabled.value = action.agreed
    }

    fun onEvent(action: CallRegisterCompleteWithGoogleAction) {
        googleLoginRequest.publish(action.googleLogin)
    }

    fun onEvent(action: CallRegisterCompleteWithAppleAction) {
        appleLoginRequest.publish(action.appleLogin)
    }

    fun onEvent(action: SignUpCompleteAction) {
        signUpCompleted.publish(true)
    }

    fun onEvent(action: SignUpDuplicateEmailAction) {
        // The sns flag picks the event: true publishes termsAcceptedEvent and false publishes
        // termsDeclinedEvent. Only one of them fires per action.
        if (action.sns) {
            termsAcceptedEvent.publish(true)
        } else {
            termsDeclinedEvent.publish(true)
        }
    }

    fun onEvent(action: EmailVerifiedAction) {
        emailVerifiedEvent.publish(true)
    }

    fun onEvent(action: PasswordSetAction) {
        passwordSetEvent.publish(true)
    }

    fun onEvent(action: SignUpFinishAction) {
        signUpFinishedEvent.publish(true)
    }

    fun onEvent(action: ShowDialogAction) {
        dialogVisible.value = true
    }

    fun onEvent(action: HideDialogAction) {
        dialogVisible.value = false
    }
}
