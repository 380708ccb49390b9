package inquiry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorStateHolder
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import inquiry2.InquiryRepository
import jp.cyrinix.code.model.opinion.Inquiry
import kotlinx.coroutines.launch
import livedata.update
import app.mvi.EffectSource
import analytics.CrashReporter

class InquiryViewModel(
    private val submitUseCase: InquiryRepository,
    crashReporter: CrashReporter
) : ViewModel(), EffectSource<InquiryState, InquiryEvent> {

    private val stateLiveData = MutableLiveData(InquiryState())
    private val events = OneShotLiveData<InquiryEvent>()
    val errorHandler = ErrorStateHolder(crashReporter)

    override val state: LiveData<InquiryState> get() = stateLiveData
    override val effects: EventSource<InquiryEvent> get() = events

    // State update
    fun setDate(date: Ni.f?) = stateLiveData.update { copy(date = date) }

    fun updateDate(date: Ni.f?) = stateLiveData.update { copy(date = date) }

    /**
     * Progress is set before the call and cleared in finally, so it resets on both success and
     * failure.
     */
    fun submit(inquiry: Inquiry) = viewModelScope.launch {
        try {
            stateLiveData.update { copy(progress = true) }
            submitUseCase.submit(inquiry)
            // Submitted is published only when submit returns without throwing.
            events.publish(InquiryEvent.Submitted)
        } catch (e: Throwable) {
            // On failure no event is published; the error goes to errorHandler instead.
            errorHandler.handleError(e)
        } finally {
            stateLiveData.update { copy(progress = false) }
        }
    }

    /**
     * Checks run in order, so a missing date is reported before an empty message. A message of
     * only spaces passes.
     */
    fun validate(date: Ni.f?, message: String) {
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
