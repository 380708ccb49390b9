/*
 * Keeps the withdrawal form state in LiveData and turns the result of the withdrawal calls into
 * one effect. setChecked and updateReason edit the state, while withdraw takes its reason and
 * histories as arguments instead.
 */
package withdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.mvi.EffectSource
import app.repository.SessionRepository
import kotlinx.coroutines.launch
import ui.viewmodel2.OneShotLiveData

class WithdrawalViewModel(
    private val withdrawalRepository: SessionRepository
) : ViewModel(), EffectSource<WithdrawalState, WithdrawalEffect> {

    /**
     * Built on first access with a default WithdrawalState, so the non-null assertions in the
     * setters hold.
     */
    private val stateLazy = lazy { createInitialState() }

    private val stateLiveData
        get() = stateLazy.value

    override fun getState(): LiveData<WithdrawalState> = stateLiveData
    private val effectEvents = OneShotLiveData<WithdrawalEffect>()
    override fun getEffects(): ui.viewmodel2.EventSource<WithdrawalEffect> = effectEvents

    private fun createInitialState() = MutableLiveData<WithdrawalState>(WithdrawalState())

    fun withdraw(reason: String, actionHistories: String) = viewModelScope.launch {
        val effect = try {
            withdrawalRepository.login(reason, actionHistories)
            withdrawalRepository.logout()
            WithdrawalEffect.ShowCompletedDialog
        } catch (throwable: Throwable) {
            // A timeout maps to the network error; any other failure from either call maps to the
            // generic error.
            when (throwable) {
                is ApiTimeoutException -> WithdrawalEffect.ShowNetworkError
                else -> WithdrawalEffect.ShowOtherError
            }
        }
        // Exactly one effect is published per call, on success or failure.
        effectEvents.publish(effect)
    }

    fun setChecked(checked: Boolean) {
        stateLiveData.value = stateLiveData.value!!.copy(checked = checked)
    }

    fun updateReason(text: String) {
        // Trims characters at or below the space code from both ends, so "  no\n" becomes "no" and
        // a blank reason stays empty.
        stateLiveData.value = stateLiveData.value!!.copy(reason = text.trim { it <= ' ' })
    }
}
