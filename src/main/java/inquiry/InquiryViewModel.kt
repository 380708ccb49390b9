/*
 * Keeps inquiry screen state in LiveData and publishes one-shot events for validation and
 * submission results. submit calls the submitter in viewModelScope and sets progress on before the
 * call and off after it. validate checks the date before the message and publishes exactly one
 * event per call. Submission errors go to errorHandler instead of becoming events.
 */
package inquiry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorStateHolder
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import inquiry2.InquirySubmitter
import jp.cyrinix.code.model.opinion.Inquiry
import kotlinx.coroutines.launch
import app.android.update
import org.threeten.bp.LocalDate
import app.mvi.EffectSource
import analytics.CrashReporter

class InquiryViewModel(
    private val submitUseCase: InquirySubmitter,
    crashReporter: CrashReporter
) : ViewModel(), EffectSource<InquiryState, InquiryEvent> {

    private val stateLiveData = MutableLiveData(InquiryState())
    private val events = OneShotLiveData<InquiryEvent>()
    val errorHandler = ErrorStateHolder(crashReporter)

    override fun getState(): LiveData<InquiryState> = stateLiveData
    override fun getEffects(): EventSource<InquiryEvent> = events

    // State update
    fun setDate(date: LocalDate?) = stateLiveData.update { copy(date = date) }

    fun updateDate(date: LocalDate?) = stateLiveData.update { copy(date = date) }

    /**
     * Submitted is published only when submitInquiry returns normally; any Throwable goes to
     * errorHandler instead, and finally clears progress in both cases.
     */
    fun submit(inquiry: Inquiry) = viewModelScope.launch {
        try {
            stateLiveData.update { copy(progress = true) }
            submitUseCase.submitInquiry(inquiry)
            events.publish(InquiryEvent.Submitted)
        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            stateLiveData.update { copy(progress = false) }
        }
    }

    /**
     * The date is checked first, so a null date with an empty message yields only MissingDate.
     */
    fun validate(date: LocalDate?, message: String) {
        if (date == null) {
            events.publish(InquiryEvent.MissingDate)
            return
        }
        if (message.isEmpty()) {
            events.publish(InquiryEvent.EmptyMessage)
            return
        }
        events.publish(InquiryEvent.Valid)
    }
}
