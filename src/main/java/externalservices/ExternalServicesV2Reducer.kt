/*
 * Turns each Action into a new immutable state by copying the previous one, so untouched fields
 * keep their values. UpdateConnection replaces all five connection flags together, while the two
 * dialog actions change only showSmsAuthenticationDialog.
 */
package externalservices

import app.mvi.BaseStore

class ExternalServicesV2Reducer:
    BaseStore<ExternalServicesV2State, Action>(),
        ExternalServicesV2Store {

    override fun getCurrentState() = ExternalServicesV2State()

    override fun reduce(
        state: ExternalServicesV2State,
        action: Action
    ): ExternalServicesV2State = when (action) {
        is Action.UpdateConnection -> with(action) {
            // The copy leaves showSmsAuthenticationDialog as it was, so a connection refresh
            // arriving while the dialog is open does not close it.
            state.copy(
                isDAccountConnected = isDAccountConnected,
                isWaonConnected = isWaonConnected,
                isPexConnected = isPexConnected,
                isAquosConnected = isAquosConnected,
                isSmsAuthenticated = isSmsAuthenticated,
            )
        }
        is Action.ShowSmsAuthenticationDialog -> {
            state.copy(
                showSmsAuthenticationDialog = true
            )
        }
        is Action.DismissDialog -> {
            state.copy(
                showSmsAuthenticationDialog = false
            )
        }
    }
}
