/*
 * Builds each new `HandlePointState` by copying the previous one with exactly one field changed,
 * chosen by the incoming `UiEffect`. `Show…` effects set `dialogType`, `DismissDialog` clears it,
 * `OnCreate` sets the point total and `SetOfferwallItemVisibility` sets the offerwall flag.
 */
package app.torrovo

import app.mvi.BaseStore

class HandlePointReducer : BaseStore<HandlePointState, UiEffect>(), StateReducer {

    /**
     * Returns a new default state on every call (point 0, offerwall hidden, no dialog), so it
     * never reflects an earlier `reduce` result.
     */
    override fun getCurrentState(): HandlePointState = HandlePointState()

    override fun reduce(
        state: HandlePointState,
        action: UiEffect
    ): HandlePointState {
        // The `when` is an expression with no `else`, so it compiles only while every `UiEffect`
        // case has a branch. A new effect type needs a new branch here.
        return when (action) {
            is UiEffect.OnCreate -> {
                state.copy(
                    currentPoint = action.currentPoint
                )
            }

            // `dialogType` holds a single value, so showing any dialog replaces whichever one was
            // open.
            UiEffect.ShowConfirmQuestNavigationDialog -> {
                state.copy(
                    dialogType = HandlePointState.DialogType.ConfirmQuestNavigation
                )
            }

            UiEffect.ShowSmsAuthenticationDialog -> {
                state.copy(
                    dialogType = HandlePointState.DialogType.SmsAuthentication
                )
            }

            UiEffect.ShowGachaConfirmHomeNavigationDialog -> {
                state.copy(
                    dialogType = HandlePointState.DialogType.GachaConfirmHomeNavigation
                )
            }

            UiEffect.ShowGachaDayLimitDialog -> {
                state.copy(
                    dialogType = HandlePointState.DialogType.GachaDayLimit
                )
            }

            is UiEffect.ShowShardConfirmHomeNavigationDialog -> {
                // The effect's shard is carried into the dialog type, so the dialog keeps the
                // shard it was shown for.
                state.copy(
                    dialogType = HandlePointState.DialogType.ShardConfirmHomeNavigation(
                        shard = action.shard
                    )
                )
            }

            UiEffect.ShowShardDayLimitDialog -> {
                state.copy(
                    dialogType = HandlePointState.DialogType.ShardDayLimit
                )
            }

            UiEffect.ShowShardCoinShortageDialog -> {
                state.copy(
                    dialogType = HandlePointState.DialogType.ShardCoinShortage
                )
            }

            UiEffect.ShowEncourageRegistrationDialog -> {
                state.copy(
                    dialogType = HandlePointState.DialogType.EncourageRegistration
                )
            }

            // Null means no dialog is shown.
            UiEffect.DismissDialog -> {
                state.copy(
                    dialogType = null
                )
            }

            is UiEffect.SetOfferwallItemVisibility -> {
                state.copy(
                    isOfferwallItemVisible = action.isOfferwallItemVisible
                )
            }
        }
    }
}
