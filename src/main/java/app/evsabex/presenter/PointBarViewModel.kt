package app.evsabex.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.PointsDataTask
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

/**
 * Home's point bar (NewPointBarFragment). It shows the stored point, coin and
 * under-review point counts as the point bar use case emits them, and turns taps into events.
 * The use case's PointsData names the counts favCount (points), cartCount (coins) and
 * historyCount (points under review), after the repository keys they are read from.
 */
class PointBarViewModel(
    private val onCreateUseCase: PointsDataTask,
) : ViewModel() {
    private val mutableState = MutableLiveData(PointBarState())
    val state: LiveData<PointBarState> = mutableState

    private val events = OneShotLiveData<PointBarEvent>()
    val effects: EventSource<PointBarEvent> = events

    fun onCreate() {
        viewModelScope.launch {
            onCreateUseCase.execute().collect {
                mutableState.value = PointBarState(
                    tamaruPoint = it.favCount,
                    codeCoin = it.cartCount,
                    unapprovedTamaruPoint = it.historyCount,
                )
            }
        }
    }

    fun onClickTamaruPoint() {
        events.publish(PointBarEvent.TamaruPointClicked)
    }

    fun onClickCodeCoin() {
        events.publish(PointBarEvent.CodeCoinClicked)
    }
}
