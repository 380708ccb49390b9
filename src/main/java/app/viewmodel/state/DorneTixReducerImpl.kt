package app.viewmodel.state

import app.mvi.BaseStore

class DorneTixReducerImpl : BaseStore<InitialState, EmptyAction>(), StateContract {

    override val currentState: InitialState
        get() = InitialState

    /**
     * Returns the given state unchanged, so this screen never changes state.
     */
    override fun reduce(state: InitialState, action: EmptyAction): InitialState = state

}
