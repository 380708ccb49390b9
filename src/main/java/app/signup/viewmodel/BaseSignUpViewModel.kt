/*
 * Declares the LiveData a sign-up screen can observe: message, progress, phone number, retry count
 * and error flag. Subclasses choose the concrete types and what fills them.
 */
package app.signup.viewmodel

import androidx.lifecycle.LiveData
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel

abstract class BaseSignUpViewModel constructor(actionReceiver: ActionReceiver) :
    ActionViewModel(actionReceiver) {
    abstract val message: LiveData<String>
    abstract val progressVisible: LiveData<Boolean>
    abstract val phoneNumber: LiveData<String>
    abstract val retryCount: LiveData<Int>
    abstract val errorVisible: LiveData<Boolean>
}
