/*
 * Reducer with no real state: it reports one shared instance and returns any state unchanged.
 */
package app.viewmodel.state

import app.mvi.BaseStore

class DorneTixReducerImpl : BaseStore<InitialState, EmptyAction>(), StateContract {

    override fun getCurrentState(): InitialState = InitialState.INSTANCE

    override fun reduce(state: InitialState, action: EmptyAction): InitialState = state

}
