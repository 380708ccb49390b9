/*
 * Maps each dispatched DorleTroAction to one StateChange applied to the given state. OnSuccess
 * becomes Loading, OnError becomes Failure with a matching reason, and OnFailure becomes Idle.
 */
package dorletro

import app.mvi.BaseStore

class DorleTroV2ReducerImpl : BaseStore<DorleTroState, DorleTroAction>(), DorleTroReducer {

    override fun reduce(state: DorleTroState, action: DorleTroAction): DorleTroState {
        return when (action) {
            is DorleTroAction.OnSuccess -> {
                state.applyChange(DorleTroState.StateChange.Loading)
            }
            is DorleTroAction.OnError -> {
                // The error kind is translated one-to-one into a Failure reason, so adding a kind
                // needs a matching Reason entry to keep this when exhaustive.
                state.applyChange(DorleTroState.StateChange.Failure(when(action.kind) {
                    DorleTroAction.OnError.ErrorKind.NETWORK -> {
                        DorleTroState.StateChange.Failure.Reason.NETWORK
                    }
                    DorleTroAction.OnError.ErrorKind.UNPROCESSABLE_ENTITY -> {
                        DorleTroState.StateChange.Failure.Reason.UNPROCESSABLE_ENTITY
                    }
                }))
            }
            is DorleTroAction.OnFailure -> {
                state.applyChange(DorleTroState.StateChange.Idle)
            }
        }
    }

    /**
     * Builds a new default DorleTroState on every call, and the view model's currentState reads
     * through here.
     */
    override fun getCurrentState(): DorleTroState {
        return DorleTroState()
    }
}
