/*
 * Turns view actions into reducer dispatches and one-shot effects: sendEvent runs each event in
 * its own viewModelScope coroutine, optionally calls a use case, then dispatches a RennoRaAction
 * or sends a CallAction into the side-effect channel. The reducer owns all screen state behind
 * getState and getCurrentState, and getEffects exposes the channel as a flow. Dialogs open with an
 * action carrying true and close on a later event dispatching false or ClearDialog.
 */
package app.viewmodel.contract

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorHandler
import rennora.RennoRaOnClickGachaUseCase
import rennora.RennoRaOnClickZalsaNorUseCase
import rennora.RennoRaOnClickShardUseCase
import rennora.RennoRaOnCreateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RennoRaViewModelImpl(
    private val reducer: RennoRaReducer,
    private val onCreateUseCase: RennoRaOnCreateUseCase,
    private val onClickZalsaNorUseCase: RennoRaOnClickZalsaNorUseCase,
    private val onClickGachaUseCase: RennoRaOnClickGachaUseCase,
    private val onClickShardUseCase: RennoRaOnClickShardUseCase,
    private val error: ErrorHandler
) : StoreViewModel() {
    /**
     * One channel per view model carries every effect, and receiveAsFlow hands each effect to only
     * one collector.
     */
    private val sideEffectChannel = sideEffects()

    // One-shot effects handed to the view
    private val sideEffectFlow = sideEffectChannel.receiveAsFlow()

    /**
     * Delegates to the reducer; the view model keeps no copy of the state.
     */
    override fun getCurrentState(): RennoRaState {
        return reducer.getCurrentState()
    }

    override fun getState(): LiveData<RennoRaState> {
        return reducer.state
    }

    /**
     * Each call launches its own coroutine, so events do not wait for one another and may complete
     * out of order; all of them are cancelled with viewModelScope.
     */
    override fun sendEvent(event: ViewAction) {
        viewModelScope.launch {
            when (event) {
                is ViewAction.OnClickShardDialog -> {
                    // The coroutine keeps collecting for as long as the flow emits, and each
                    // emitted value is mapped field by field into one OnCreate dispatch.
                    onCreateUseCase.execute()
                        .collect {
                            reducer.dispatch(
                                RennoRaAction.OnCreate(
                                    currentCodeCoin = it.codeCoin,
                                    shardExchangeRange = it.shardExchangeRange,
                                    shardExchangePerDay = it.shardExchangePerDay,
                                    shardExchangeCoinRate = it.shardExchangeCoinRate,
                                    luckyEggs = it.luckyEggs
                                )
                            )
                        }
                }
                is ViewAction.OnClickCloseDialog -> {
                    // Only the isShowDetailGacha flag is read: true opens the confirm dialog,
                    // false opens the day-limit dialog.
                    onClickGachaUseCase.execute().isShowDetailGacha
                        .let { result ->
                            if (result) {
                                reducer.dispatch(RennoRaAction.CallGachaConfirmGoToHomeDialog(true))
                            } else {
                                reducer.dispatch(RennoRaAction.CallGachaDayLimitDialog(true))
                            }
                        }
                }
                is ViewAction.OnClickZenviRio -> {
                    sideEffectChannel.send(CallAction.CallZenviRio)
                }
                is ViewAction.OnClickHome -> {
                    onClickShardUseCase.execute()
                        .let { result ->
                            if (result.shard.hasReachedDailyLimit()) {
                                reducer.dispatch(RennoRaAction.CallShardDayLimitDialog(true))
                            } else if (!result.shard.acquirable) {
                                reducer.dispatch(RennoRaAction.CallShardCoinShortageDialog(true))
                            } else {
                                reducer.dispatch(
                                    RennoRaAction.ShowShardConfirmGoToHomeDialog(
                                        result.shard
                                    )
                                )
                            }
                        }
                }
                is ViewAction.OnDismissShardConfirmGoToHomeDialog -> {
                    // The dialog is cleared whatever the answer; only a positive answer sends
                    // CallShard, using the shard the event carries.
                    reducer.dispatch(RennoRaAction.ClearDialog)
                    if (event.positive) {
                        sideEffectChannel.send(CallAction.CallShard(event.shard))
                    }
                }
                is ViewAction.OnDismissGachaDayLimit -> {
                    reducer.dispatch(RennoRaAction.CallGachaDayLimitDialog(false))
                }
                is ViewAction.OnDismissShardDayLimit -> {
                    reducer.dispatch(RennoRaAction.CallShardDayLimitDialog(false))
                }
                is ViewAction.OnDismissCoinShortage -> {
                    reducer.dispatch(RennoRaAction.CallShardCoinShortageDialog(false))
                }
                is ViewAction.OnDismissGachaConfirmGoToHomeDialog -> {
                    reducer.dispatch(RennoRaAction.CallGachaConfirmGoToHomeDialog(false))
                    // CallCloseDialog is sent only when event.positive is true, after the dialog
                    // has been hidden.
                    if (event.positive) {
                        sideEffectChannel.send(CallAction.CallCloseDialog)
                    }
                }
                is ViewAction.OnClickGacha -> {
                    onClickZalsaNorUseCase.execute()
                        .let { result ->
                            if (result.zalsaNorDialogEnable) {
                                sideEffectChannel.send(CallAction.CallRefresh)
                            } else {
                                reducer.dispatch(RennoRaAction.CallEncourageRegistrationDialog(true))
                            }
                        }
                }
                is ViewAction.OnClickCoinShortage -> {
                    reducer.dispatch(RennoRaAction.CallEncourageRegistrationDialog(false))
                }
                is ViewAction.OnBackPress -> {
                    // These effects change no state, and OnClickLuckyEgg forwards its id
                    // unchanged.
                    sideEffectChannel.send(CallAction.CallShowHome)
                }
                is ViewAction.OnClickShardExchange -> {
                    sideEffectChannel.send(CallAction.CallBackPress)
                }
                is ViewAction.OnClickLuckyEgg -> {
                    sideEffectChannel.send(CallAction.CallNewCampaignDetail(event.luckyEggId))
                }
            }
        }
    }

    /**
     * Every call returns the same flow, so two collectors split the effects between them instead
     * of each seeing all of them.
     */
    override fun getEffects(): Flow<CallAction> {
        return sideEffectFlow
    }
}
