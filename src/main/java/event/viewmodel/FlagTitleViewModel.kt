/*
 * Turns two dispatched actions into UI state. A connect error sets the title from the action's
 * detail, and a connect success publishes true once through a one-shot flag event. The title holds
 * no value until the first error arrives.
 */
package event.viewmodel

import androidx.lifecycle.MutableLiveData
import app.action.ConnectErrorWithMessageAction
import app.action.DAccountConnectSuccessAction
import ui.viewmodel2.BaseViewModel
import ui.viewmodel2.OneShotLiveData

class FlagTitleViewModel : BaseViewModel() {
  private val titleLiveData: MutableLiveData<String> = MutableLiveData()
  private val flagEvent = OneShotLiveData<Boolean>()
  fun getTitle(): MutableLiveData<String> {
    return titleLiveData
  }

  fun getFlag(): OneShotLiveData<Boolean> {
    return flagEvent
  }

  fun onEvent(action: ConnectErrorWithMessageAction) {
    // Assigning value is a LiveData setValue, which must run on the main thread.
    titleLiveData.value = action.detail
  }

  fun onEvent(action: DAccountConnectSuccessAction) {
    flagEvent.publish(true)
  }
}
