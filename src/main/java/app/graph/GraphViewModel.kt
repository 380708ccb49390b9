/*
 * Loads a graph summary for a start date through the use case and exposes it as GraphUiModel
 * LiveData state, with one-shot ScreenState effects on a separate channel. load marks progress as
 * monthly or yearly, narrows the summary's category tree to the requested category, then writes
 * totals into state. Failures map to a LoadState, and the finally block returns progress to Idle.
 * Throwables that no specific catch handles go to the ErrorStateHolder.
 */
package app.graph

import org.threeten.bp.LocalDate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.CrashReporter
import app.error.ErrorStateHolder
import app.mvi.EffectSource
import app.repository.SummaryRepository
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.summary.SummaryCategory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import usecase.graph.GraphLoadUseCase

class GraphViewModel(
    private val repository: SummaryRepository,
    private val graphLoadUseCase: GraphLoadUseCase,
    fc: CrashReporter,
) : ViewModel(), EffectSource<GraphUiModel, ScreenState> {

    val tracker = ErrorStateHolder(fc)

    /**
     * Starts from a default GraphUiModel, so value is non-null and each ?.copy below updates it.
     */
    private val mutableState = MutableLiveData(GraphUiModel())
    override fun getState(): LiveData<GraphUiModel> = mutableState

    private val events = OneShotLiveData<ScreenState>()
    override fun getEffects(): EventSource<ScreenState> = events

    fun refresh() {
        events.publish(ScreenState.Initial)
    }

    // Returns the children of the "default" category with the given id, searching the tree recursively
    private fun collectCategories(
        categoryId: Long,
        categories: List<SummaryCategory>,
    ): List<SummaryCategory> {
        // An id of 0 returns the given list as is, with no search.
        if (categoryId == 0L) {
            return categories
        }

        val t = mutableListOf<SummaryCategory>()
        // Only the first match at this level counts, and its children are returned without
        // searching deeper.
        categories.firstOrNull { it.id == categoryId && it.origin == "default" }?.let {
            t.addAll(it.children)
            return t
        }

        // With no match here, all subtrees are searched and their results concatenated; no match
        // anywhere yields an empty list.
        categories.forEach { t.addAll(collectCategories(categoryId, it.children)) }
        return t
    }

    fun clear() {
        repository.clear()
    }

    fun load(from: LocalDate, categoryId: Long, yearly: Boolean = false) = viewModelScope.launch {
        try {
            mutableState.value = mutableState.value?.copy(
                progress = if (yearly) ViewMode.Yearly else ViewMode.Monthly,
                error = LoadState.Empty,
            )

            val result = graphLoadUseCase.execute(from)
            val summary = result.summary
            var categories = collectCategories(categoryId, summary.categories)

            // expense sums only the selected categories (expenses 300 and 200 give 500), while
            // balance uses the summary's overall expense.
            mutableState.value = mutableState.value?.copy(
                from = YMD(summary.year, summary.month, summary.day),
                to = summary.endDate,
                income = summary.income,
                expense = categories.fold(0) { acc, c -> acc + c.expense },
                balance = summary.income - summary.expense,
                categories = categories,
                incomes = summary.incomes,
            )
        } catch (e: api.ApiTimeoutException) {
            mutableState.value = mutableState.value?.copy(
                error = if (yearly) {
                    LoadState.Idle
                } else {
                    LoadState.NetworkErrorOnLoad(from)
                },
            )
        } catch (e: api.ApiDecodeException) {
            mutableState.value = mutableState.value?.copy(
                error = LoadState.Loading
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            mutableState.value = mutableState.value?.copy(error = LoadState.Complete)
            tracker.handleError(e)
        } finally {
            // Runs after success, errors and cancellation alike, so progress returns to Idle.
            mutableState.value = mutableState.value?.copy(
                progress = ViewMode.Idle
            )
        }
    }

}
