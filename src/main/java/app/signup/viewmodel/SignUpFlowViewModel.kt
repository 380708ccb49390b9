/*
 * Keeps the step flags of the sign-up flow. The email and terms steps can only be marked complete,
 * the agreement check can be set and cleared, and the completion view can only be shown.
 */
package app.signup.viewmodel

import androidx.lifecycle.MutableLiveData
import app.action.CheckAgreementAction
import app.action.EmailStepCompleteAction
import app.action.ShowCompleteAction
import app.action.TermsStepCompleteAction
import app.action.UncheckAgreementAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel

class SignUpFlowViewModel constructor(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {
    val emailStepComplete = MutableLiveData<Boolean>()
    val termsStepComplete = MutableLiveData<Boolean>()
    val agreementChecked = MutableLiveData<Boolean>()
    val completeVisible = MutableLiveData<Boolean>()

    /**
     * completeVisible is not set here, unlike the other three flags, which start false. It stays
     * without a value until ShowCompleteAction arrives.
     */
    init {
        emailStepComplete.value = false
        termsStepComplete.value = false
        agreementChecked.value = false
    }

    fun onEvent(action: TermsStepCompleteAction) {
        termsStepComplete.value = true
    }

    fun onEvent(action: EmailStepCompleteAction) {
        emailStepComplete.value = true
    }

    fun onEvent(action: CheckAgreementAction) {
        agreementChecked.value = true
    }

    fun onEvent(action: UncheckAgreementAction) {
        agreementChecked.value = false
    }

    fun onEvent(action: ShowCompleteAction) {
        completeVisible.value = true
    }
}
