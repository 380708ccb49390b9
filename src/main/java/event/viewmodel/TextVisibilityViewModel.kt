/*
 * Maps login-related actions to UI state. A successful auth-URL lookup publishes the URL once
 * through a one-shot text event, and login start or login failure sets a visibility flag. Because
 * init sets the flag to false, observers see false before any login action arrives.
 */
package event.viewmodel

import androidx.lifecycle.MutableLiveData
import app.action.GetAuthUrlSuccessAction
import app.action.DAccountLoginFailedAction
import app.action.DAccountLoginStartAction
import ui.viewmodel2.BaseViewModel
import ui.viewmodel2.OneShotLiveData

class TextVisibilityViewModel : BaseViewModel() {
  private val textEvent = OneShotLiveData<String>()
  private val visibilityLiveData: MutableLiveData<Boolean> = MutableLiveData()
  fun onEvent(action: GetAuthUrlSuccessAction) {
    textEvent.publish(action.authUrl)
  }

  /**
   * DAccountLoginStartAction shows and DAccountLoginFailedAction hides; whichever arrives last wins.
   */
  fun onEvent(action: DAccountLoginStartAction) {
    visibilityLiveData.value = true
  }

  fun onEvent(action: DAccountLoginFailedAction) {
    visibilityLiveData.value = false
  }

  fun getText(): OneShotLiveData<String> {
    return textEvent
  }

  fun getVisibility(): MutableLiveData<Boolean> {
    return visibilityLiveData
  }

  init {
    visibilityLiveData.value = false
  }
}
