/*
 * Keeps a single PasswordResetState in LiveData and changes it only by reducing actions through
 * dispatch. submitEmail dispatches a start action, then calls loadConfig on the repository with
 * the email inside viewModelScope. It then dispatches success, or a failure action chosen by the
 * exception type. validateInput cleans the text and dispatches an empty, valid or invalid action.
 * Effects are exposed through a one-shot LiveData kept apart from the state.
 */
package password.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiOfflineException
import api.ApiRetryException
import api.ApiTimeoutException
import text.isTextValid
import text.removeInvalidChars
import app.mvi.EffectSource
import app.repository.ConfigRepository
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import passwordreset.PasswordResetAction
import passwordreset.PasswordResetState

class PasswordResetViewModel(
    private val passwordRepository: ConfigRepository,
) : ViewModel(), EffectSource<PasswordResetState, PasswordResetEffect> {

    private val events = OneShotLiveData<PasswordResetEffect>()
    override fun getEffects(): EventSource<PasswordResetEffect> = events

    private val stateLiveData: MutableLiveData<PasswordResetState> by lazy {
        MutableLiveData(PasswordResetState())
    }

    override fun getState(): LiveData<PasswordResetState> = stateLiveData

    private fun dispatch(action: PasswordResetAction) {
        // The lazy initializer seeds a default state, so the non-null assertion holds. Setting
        // value must happen on the main thread, which viewModelScope's default dispatcher provides
        // for the launched work.
        this.stateLiveData.value = stateLiveData.value!!.reduce(action)
    }

    fun submitEmail(email: String) = viewModelScope.launch {
        dispatch(PasswordResetAction.POST_START)

        try {
            passwordRepository.loadConfig(email)
            dispatch(PasswordResetAction.POST_SUCCEED)

        } catch (e: ApiOfflineException) {
            dispatch(PasswordResetAction.POST_INVALID)
        } catch (e: ApiRetryException) {
            dispatch(PasswordResetAction.POST_INCORRECT)
        } catch (e: ApiTimeoutException) {
            dispatch(PasswordResetAction.POST_NETWORK_ERROR)
        } catch (e: Throwable) {
            dispatch(PasswordResetAction.POST_OTHER_ERROR)
        }
    }

    fun validateInput(rawInput: CharSequence?) {
        val input = rawInput.removeInvalidChars()
        val action = when {
            input.isEmpty() -> PasswordResetAction.INPUT_EMPTY
            input.isTextValid() -> PasswordResetAction.INPUT_VALID
            else -> PasswordResetAction.INPUT_INVALID
        }
        dispatch(action)
    }
}
