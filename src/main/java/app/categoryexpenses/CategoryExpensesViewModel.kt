/*
 * Loads purchases for one category and month and publishes them as CategoryExpensesState through
 * LiveData. loadExpenses runs in viewModelScope, sets the loading flag, fetches from the
 * repository and stores the result. It clears the flag in finally, so the flag ends false whether
 * the fetch succeeds or fails. Failures go to errorHelper and leave the earlier purchase list in
 * place.
 */
package app.categoryexpenses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorStateHolder
import app.mvi.EffectSource
import app.repository.SummaryRepository
import analytics.CrashReporter
import jp.cyrinix.code.model.YMD
import kotlinx.coroutines.launch
import ui.viewmodel2.OneShotLiveData

class CategoryExpensesViewModel(
    private val summaryRepository: SummaryRepository,
    fc: CrashReporter
) : ViewModel(),
    EffectSource<CategoryExpensesState, Any> {
    private val stateLiveData = MutableLiveData(CategoryExpensesState())
    override fun getState(): LiveData<CategoryExpensesState> = stateLiveData
    private val effects = OneShotLiveData<Any>()
    override fun getEffects(): ui.viewmodel2.EventSource<Any> = effects

    val errorHelper = ErrorStateHolder(fc)

    fun loadExpenses(
        startDate: YMD,
        categoryOrigin: String,
        categoryId: Long
    ) = viewModelScope.launch {
        try {
            stateLiveData.value = stateLiveData.value?.copy(isLoading = true)
            // Only the year and month of startDate are passed, so its day value plays no part in
            // what is fetched.
            val purchases = summaryRepository.fetchSummaryPurchases(
                startDate.year,
                startDate.month,
                categoryOrigin,
                categoryId
            )
            stateLiveData.value = stateLiveData.value?.copy(purchases = purchases)
        } catch (error: Throwable) {
            errorHelper.handleError(error)
        } finally {
            stateLiveData.value = stateLiveData.value?.copy(isLoading = false)
        }
    }
}
