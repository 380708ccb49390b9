/*
 * Keeps the keyword history in state and sends one-off OpenResult effects through an EventSource.
 * load must be called to start collecting the history, and until the first emission histories
 * stays null.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.searchinput.ExecutableUseCase
import app.searchinput.ItemRemover
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

/** The search keyword input screen: the keyword history, and opening the result of a keyword. */
class SearchInputViewModel(
    private val getSearchHistoryUseCase: ExecutableUseCase,
    private val deleteSearchHistoryUseCase: ItemRemover,
) : ViewModel() {
    private val stateLiveData = MutableLiveData(SearchInputState())
    private val events = OneShotLiveData<SearchInputEffect>()

    val state: LiveData<SearchInputState>
        get() = stateLiveData
    val effects: EventSource<SearchInputEffect>
        get() = events

    fun load() {
        viewModelScope.launch {
            getSearchHistoryUseCase.execute().collect {
                // The LiveData starts with a SearchInputState, so value is not null here. Each
                // emission replaces only histories.
                stateLiveData.value = stateLiveData.value!!.copy(histories = it.searchHistories)
            }
        }
    }

    fun submitQuery(query: String) {
        events.publish(SearchInputEffect.OpenResult(query))
    }

    fun selectKeyword(keyword: String) {
        events.publish(SearchInputEffect.OpenResult(keyword))
    }

    fun deleteHistory(id: Long) {
        // Nothing updates state here. The shown list changes only if the flow collected by load
        // emits again after the delete.
        viewModelScope.launch {
            deleteSearchHistoryUseCase.deleteById(id)
        }
    }
}
