package ui.viewmodel

import app.mvi.BaseStore

class SettingsReducerImpl : BaseStore<DefaultState, ViewState>(),
    PresenterContract {
    /**
     * Always the single default state, whatever actions were reduced.
     */
    override fun getCurrentState(): DefaultState = DefaultState.INSTANCE

    // Every action leaves the single default state in place.
    override fun reduce(state: DefaultState, action: ViewState): DefaultState {
        return DefaultState.INSTANCE
    }
}
