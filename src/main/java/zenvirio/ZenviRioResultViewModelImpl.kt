/*
 * Drives the bottle result screen. Each screen event starts a coroutine that sends reward events
 * to the reducer. The screen reads its state from the reducer, and one-off events from the actions
 * channel. The initial state is the reducer's getCurrentState.
 */
package zenvirio

import kotlinx.coroutines.flow.receiveAsFlow
import dispatch.DelayActionCreatorHelper
import app.viewmodel.error.ErrorHandler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import state.MovementBottleResultViewModel
import state.MovementBottomReducer
import app.state.RewardEvent
import app.state.ScreenEvent

/**
 * 移動中ボトル結果画面のViewModel
 */
class ZenviRioResultViewModelImpl(
    private val reducer: MovementBottomReducer,
    private val delayActionCreatorHelper: DelayActionCreatorHelper,
    private val error: ErrorHandler
) : MovementBottleResultViewModel() {

    private val actions = createActions<Any>()

    override fun getInitialState() = reducer.getCurrentState()

    /**
     * receiveAsFlow hands each action to only one collector, so two collectors would split the
     * events rather than each seeing all of them.
     */
    override fun getEvents() = actions.receiveAsFlow()

    override fun getState() = reducer.getState()

    override fun handleEvent(event: ScreenEvent) {
        // Because it runs in viewModelScope, pending delays and dispatches are cancelled when the
        // ViewModel is cleared, and repeated events each get their own coroutine.
        viewModelScope.launch {
            when (event) {
                is ScreenEvent.OnCreate -> {
                    when (val type = event.type) {
                        is ScreenEvent.OnCreate.OnCreateType.Shard -> {
                            // Dispatching OnAdLoading first keeps the progress state on screen
                            // during the delay, until the shard reward replaces it.
                            reducer.dispatch(RewardEvent.OnAdLoading)
                            delayActionCreatorHelper.delay(1_000)
                            reducer.dispatch(RewardEvent.RewardShardWithAd(type.value))
                        }

                        is ScreenEvent.OnCreate.OnCreateType.CodeCoin -> {
                            reducer.dispatch(RewardEvent.OnAdLoading)
                            delayActionCreatorHelper.delay(1_000)
                            reducer.dispatch(RewardEvent.RewardCodeCoinWithAd(type.value))
                        }

                        is ScreenEvent.OnCreate.OnCreateType.Tutorial -> {
                            // The tutorial path skips the loading step and the delay, so the
                            // reward and its rate appear at once.
                            reducer.dispatch(
                                RewardEvent.TutorialRewardShard(
                                    type.value,
                                    type.rate
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
