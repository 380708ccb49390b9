/*
 * Fills the BaseSignUpViewModel fields from settings-style actions. The API endpoint goes to
 * message, and the proxy host and port go to phoneNumber and retryCount. The two use flags go to
 * progressVisible and errorVisible.
 */
package app.signup.viewmodel

import androidx.lifecycle.MutableLiveData
import app.action.UpdateApiEndpointAction
import app.action.UpdateDebugViewAction
import app.action.UpdateProxyAction
import app.action.UpdateShouldVisualizeApiCommunicationAction
import ui.viewmodel2.ActionReceiver

class PhoneVerificationViewModel constructor(actionReceiver: ActionReceiver) :
    BaseSignUpViewModel(actionReceiver) {
    /**
     * Each field overrides the base LiveData with MutableLiveData so this class can set values.
     * None of them has a value until its action arrives.
     */
    override val message: MutableLiveData<String> =
        MutableLiveData<String>()

    override val phoneNumber: MutableLiveData<String> =
        MutableLiveData<String>()

    override val retryCount: MutableLiveData<Int> =
        MutableLiveData()

    override val progressVisible: MutableLiveData<Boolean> =
        MutableLiveData()

    override val errorVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun onEvent(action: UpdateApiEndpointAction) {
        message.value = action.apiEndpoint
    }

    fun onEvent(action: UpdateProxyAction) {
        phoneNumber.value = action.host
        retryCount.value = action.port
    }


    fun onEvent(action: UpdateDebugViewAction) {
        progressVisible.value = action.use
    }

    fun onEvent(action: UpdateShouldVisualizeApiCommunicationAction) {
        errorVisible.value = action.use
    }
}
