/*
 * Loads one month's incomes from the summary repository into LiveData state, flagging loading
 * around the fetch and passing failures to an error holder built with the crash reporter; nothing
 * here emits effects.
 */
package viewmodel.incomes

import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorStateHolder
import app.mvi.EffectSource
import app.repository.SummaryRepository
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class IncomesViewModel(
    private val summaryRepository: SummaryRepository,
    fc: CrashReporter,
) : ViewModel(), EffectSource<IncomesState, Any> {

    private val stateLiveData = MutableLiveData(IncomesState())

    override fun getState(): LiveData<IncomesState> = stateLiveData

    private val events: OneShotLiveData<Any> = OneShotLiveData()

    override fun getEffects(): EventSource<Any> = events

    val errorHandler = ErrorStateHolder(fc)

    fun load(from: LocalDate) = viewModelScope.launch {
        try {
            stateLiveData.value = stateLiveData.value?.copy(isLoading = true)
            // Only the year and month of from are used, so any day in a month fetches the same
            // summary, and only incomes is replaced in the state.
            stateLiveData.value = stateLiveData.value?.let { valueState ->
                val summary = summaryRepository.fetchSummary(
                    from.year, from.monthValue
                )
                valueState.copy(
                    incomes = summary.incomes,
                )
            }
        } catch (t: Throwable) {
            errorHandler.handleError(t)
        } finally {
            // Runs after success or failure, so loading always ends; a failed fetch leaves the
            // earlier incomes in place.
            stateLiveData.value = stateLiveData.value?.copy(isLoading = false)
        }
    }

    fun clearSummaries() = summaryRepository.clear()
}
