/*
 * Supplies the sign-up choice screen with a fixed login state and a one-shot event stream.
 * onCreate reads the first value of the profile sync's enabled flow and publishes
 * ShowLoggedInDialog only when that value is true. sendCallChooseLogin publishes CallChooseLogin
 * whenever it is called.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mvi.EffectSource
import app.repository.ProfileSync
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class ChooseSignUpViewModel constructor(
    private val userRepository: ProfileSync
) : ViewModel(), EffectSource<LoginState, LoginEvent> {

    /**
     * The LiveData is built on the first getState call and always holds the LoginState object
     * itself.
     */
    val loginStateLazy = lazy { createLoginState() }
    override fun getState(): androidx.lifecycle.LiveData<LoginState> = loginStateLazy.value

    private fun createLoginState(): MutableLiveData<LoginState> {
        return MutableLiveData(LoginState)
    }

    private val events: OneShotLiveData<LoginEvent> = OneShotLiveData()
    override fun getEffects(): EventSource<LoginEvent> = events

    fun sendCallChooseLogin() {
        events.publish(LoginEvent.CallChooseLogin)
    }

    fun onCreate() {
        viewModelScope.launch {
            val user = userRepository.observeEnabled().first()
            // A false or null value publishes nothing.
            if (user == true)
                events.publish(LoginEvent.ShowLoggedInDialog)
        }
    }
}
