/*
 * Lists the state changes for the point hub: opening one of several dialogs, dismissing it,
 * setting the offerwall item's visibility, and the starting point count.
 */
package app.torrovo

import jp.cyrinix.code.model.shard.Shard

/** The changes HandlePointReducer applies to the point hub's state. */
sealed class UiEffect {
    data class OnCreate(val currentPoint: Int) : UiEffect()
    data object ShowConfirmQuestNavigationDialog : UiEffect()
    data object ShowSmsAuthenticationDialog : UiEffect()
    data object ShowGachaConfirmHomeNavigationDialog : UiEffect()
    data object ShowGachaDayLimitDialog : UiEffect()
    /**
     * Carries the shard that this dialog asks about.
     */
    data class ShowShardConfirmHomeNavigationDialog(val shard: Shard) : UiEffect()
    data object ShowShardDayLimitDialog : UiEffect()
    data object ShowShardCoinShortageDialog : UiEffect()
    data object ShowEncourageRegistrationDialog : UiEffect()
    data object DismissDialog : UiEffect()
    data class SetOfferwallItemVisibility(val isOfferwallItemVisible: Boolean) : UiEffect()
}
