/*
 * Turns MyPageV3Event into state changes or navigation for the my page screen. Each event gets its
 * own coroutine in viewModelScope. Some events dispatch actions to the reducer, whose state this
 * class exposes. Others send a MyPageV3Navigation on a channel that getUiEvents exposes as a Flow.
 * Three events consult a use case first: OnTransferClick streams counts into OnCreate,
 * OnUnapprovedPointClick picks between point detail and a dialog, and OnAppSettingButtonClick
 * picks between two settings screens.
 */
package mypage2

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.mypage.usecase.AccountHelper
import app.mypage.usecase.StateHolder
import app.mypage.usecase.SyncService
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class MyPageV3ViewModel(
    private val reducer: MyPageV3Store,
    private val onCreateUseCase: SyncService,
    private val onHouseholdButtonClickUseCase: StateHolder,
    private val onAppSettingButtonClickUseCase: AccountHelper,
    private val error: ErrorHandler
) : MyPageV3ViewModelBase() {

    /**
     * Read from the reducer on each access, so this class keeps no copy of the state.
     */
    override val state: LiveData<MyPageV3State>
        get() = reducer.state

    override fun getInitialState(): MyPageV3State {
        return reducer.getInitialState()
    }

    private val events: Channel<MyPageV3Navigation> = createEffectChannel()
    /**
     * receiveAsFlow hands each element to one collector only, so two collectors would split the
     * navigation events between them.
     */
    override fun getUiEvents(): Flow<MyPageV3Navigation> {
        return events.receiveAsFlow()
    }

    override fun onEvent(event: MyPageV3Event) {
        // Each call launches a separate coroutine. A slow use case therefore does not hold up
        // later taps, but events may finish out of order.
        viewModelScope.launch {
            when (event) {
                MyPageV3Event.OnTransferClick -> {
                    // collect keeps this coroutine running until the flow completes, and every
                    // emission dispatches one OnCreate. Fields are renamed on the way:
                    // favoriteCount becomes tamaruPoint, historyCount becomes
                    // unapprovedTamaruPoint, and cartCount becomes codeCoin.
                    onCreateUseCase.execute().collect { mypageInfo ->
                        reducer.dispatch(
                            MyPageV3Action.OnCreate(
                                tamaruPoint = mypageInfo.favoriteCount,
                                unapprovedTamaruPoint = mypageInfo.historyCount,
                                shard = mypageInfo.shardBalance,
                                codeCoin = mypageInfo.cartCount,
                                unreadAnnouncementAndMessage = mypageInfo.notificationCount
                            )
                        )
                    }
                }

                MyPageV3Event.OnUnapprovedPointClick -> {
                    // If shouldShowVerificationResult is true, the tap opens CallPointDetail; if
                    // it is false, it shows the encourage dialog instead.
                    val houseHoldStatus = onHouseholdButtonClickUseCase.execute()
                    if (houseHoldStatus.shouldShowVerificationResult) {
                        // send can suspend while the channel has no room, but that pauses only
                        // this event's coroutine.
                        events.send(MyPageV3Navigation.CallPointDetail)
                    } else {
                        reducer.dispatch(MyPageV3Action.EncourageVelsaNixAction)
                    }
                }

                MyPageV3Event.OnCoinClick -> {
                    reducer.dispatch(MyPageV3Action.AboutCoinAction)
                }

                MyPageV3Event.OnDialogDismiss -> {
                    reducer.dispatch(MyPageV3Action.NothingAction)
                }

                MyPageV3Event.OnAboutShardClick -> {
                    reducer.dispatch(MyPageV3Action.AboutShardAction)
                }

                MyPageV3Event.OnAboutUnapprovedPointClick -> {
                    reducer.dispatch(MyPageV3Action.AboutUnapprovedPointAction)
                }

                MyPageV3Event.OnAboutPointClick -> {
                    reducer.dispatch(MyPageV3Action.AboutPointAction)
                }

                MyPageV3Event.OnPointClick -> {
                    events.send(MyPageV3Navigation.CallPointHistory)
                }

                MyPageV3Event.OnShardClick -> {
                    events.send(MyPageV3Navigation.CallCodeCoin)
                }

                MyPageV3Event.OnAppSettingButtonClick -> {
                    // The use case result decides the target: isDismissed true opens
                    // CallApplicationSettings, and false opens CallConfig.
                    val result = onAppSettingButtonClickUseCase.execute()
                    if (result.isDismissed) {
                        events.send(MyPageV3Navigation.CallApplicationSettings)
                    } else {
                        events.send(MyPageV3Navigation.CallConfig)
                    }
                }
            }
        }
    }
}
