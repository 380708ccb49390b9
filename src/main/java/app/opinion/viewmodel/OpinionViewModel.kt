/*
 * Drives the opinion form: submit runs the use case in viewModelScope, sets isLoading around the
 * call and publishes SubmitSucceeded once it returns, while a thrown error goes to errorReporter.
 */
package app.opinion.viewmodel

import analytics.CrashReporter
import app.android.update
import app.error.ErrorStateHolder
import app.mvi.EffectSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cyrinix.code.model.opinion.NewOpinion
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import opinion.SubmitOpinionUseCase
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class OpinionViewModel(
    private val submitUseCase: SubmitOpinionUseCase,
    fc: CrashReporter,
) : ViewModel(), EffectSource<OpinionState, OpinionUiEvent> {
    private val mutableState = MutableLiveData(OpinionState())
    override fun getState(): LiveData<OpinionState> = mutableState
    private val events = OneShotLiveData<OpinionUiEvent>()
    override fun getEffects(): EventSource<OpinionUiEvent> = events
    val errorReporter = ErrorStateHolder(fc)

    /**
     * isLoading is cleared in finally, so it returns to false after success, failure or
     * cancellation; a thrown error skips the success event. The returned Job lets callers wait for
     * or cancel the submission.
     */
    fun submit(opinion: NewOpinion): Job = viewModelScope.launch {
        try {
            mutableState.update { startLoading() }
            submitUseCase(opinion)
            events.publish(OpinionUiEvent.SubmitSucceeded)
        } catch (e: Throwable) {
            errorReporter.handleError(e)
        } finally {
            mutableState.update { stopLoading() }
        }
    }

    fun onMessageChanged(message: String) {
        mutableState.update { updateCanSubmit(message) }
    }

    private fun OpinionState.startLoading(): OpinionState = copy(isLoading = true)

    private fun OpinionState.stopLoading(): OpinionState = copy(isLoading = false)

    /**
     * Any non-empty text enables submission, whitespace included: "" gives false, " " gives true.
     */
    private fun OpinionState.updateCanSubmit(message: String): OpinionState = copy(canSubmit = message.isNotEmpty())
}
