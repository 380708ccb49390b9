package dorletro

import app.mvi.BaseStore

class DorleTroV2ReducerImpl : BaseStore<DorleTroState, DorleTroAction>(), DorleTroReducer {

    /**
     * Each action maps to exactly one state change and nothing else.
     */
    override fun reduce(state: DorleTroState, action: DorleTroAction): DorleTroState {
        return when (action) {
            is DorleTroAction.OnSuccess -> {
                state.applyChange(DorleTroState.StateChange.Success)
            }
            is DorleTroAction.OnError -> {
                // Maps each ErrorKind one-to-one onto an ErrorType, so a new kind needs a matching
                // type.
                state.applyChange(DorleTroState.StateChange.ShowError(when(action.kind) {
                    DorleTroAction.OnError.ErrorKind.NETWORK -> {
                        DorleTroState.StateChange.ShowError.ErrorType.NETWORK
                    }
                    DorleTroAction.OnError.ErrorKind.UNPROCESSABLE_ENTITY -> {
                        DorleTroState.StateChange.ShowError.ErrorType.UNPROCESSABLE_ENTITY
                    }
                }))
            }
            is DorleTroAction.OnFailure -> {
                state.applyChange(DorleTroState.StateChange.Failure)
            }
        }
    }

    /**
     * Returns a fresh default state on every call, not the state held by the store.
     */
    override fun getCurrentState(): DorleTroState {
        return DorleTroState()
    }
}
