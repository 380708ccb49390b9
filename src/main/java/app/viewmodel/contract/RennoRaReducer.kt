/*
 * Turns each RennoRaAction into a new RennoRaState without changing the given one: each branch
 * copies the state and changes only some fields, keeping the rest. OnCreate fills the five data
 * fields and leaves visibleDialog as it was. Every other action changes only visibleDialog. Only
 * one dialog can be held, so showing one replaces any other.
 */
package app.viewmodel.contract

import app.mvi.BaseStore

/** RennoRaState のReducer */
class RennoRaReducer : BaseStore<RennoRaState, RennoRaAction>(), StoreContract {
    /**
     * Returns a new default state each time: 0 coins, range 0..0, rate and daily limit 0, no eggs
     * and no dialog.
     */
    override fun getCurrentState(): RennoRaState = RennoRaState()

    /**
     * The when has no else and covers every RennoRaAction subclass, so a new action fails to
     * compile until it gets a branch. ShowShardConfirmGoToHomeDialog has no visible flag and
     * always opens a dialog.
     */
    override fun reduce(
        state: RennoRaState,
        action: RennoRaAction
    ): RennoRaState = when (action) {
        is RennoRaAction.OnCreate -> state.copy(
            currentCodeCoin = action.currentCodeCoin,
            shardExchangeRange = action.shardExchangeRange,
            shardExchangePerDay = action.shardExchangePerDay,
            shardExchangeCoinRate = action.shardExchangeCoinRate,
            luckyEggs = action.luckyEggs
        )

        is RennoRaAction.CallEncourageRegistrationDialog -> state.copy(
            visibleDialog = if (action.visible) RennoRaState.RennoRaDialog.EncourageRegistrationDialog else null
        )

        is RennoRaAction.CallGachaDayLimitDialog -> state.copy(
            visibleDialog = if (action.visible) RennoRaState.RennoRaDialog.GachaDayLimitDialog else null
        )

        is RennoRaAction.CallGachaConfirmGoToHomeDialog -> state.copy(
            visibleDialog = if (action.visible) RennoRaState.RennoRaDialog.GachaConfirmGoToHomeDialog else null
        )

        is RennoRaAction.CallShardDayLimitDialog -> state.copy(
            visibleDialog = if (action.visible) RennoRaState.RennoRaDialog.ShardDayLimitDialog else null
        )

        is RennoRaAction.CallShardCoinShortageDialog -> state.copy(
            visibleDialog = if (action.visible) RennoRaState.RennoRaDialog.ShardCoinShortageDialog else null
        )

        is RennoRaAction.ShowShardConfirmGoToHomeDialog -> state.copy(
            visibleDialog = RennoRaState.RennoRaDialog.ShardConfirmGoToHome(action.shard)
        )

        is RennoRaAction.ClearDialog -> state.copy(
            visibleDialog = null
        )
    }
}
