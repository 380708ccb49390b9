/*
 * Produces each new offerwall state by copying the previous one: OnCreate stores the url and
 * resets progress to NOTHING, while UpdateProgress replaces only progress.
 */
package offerwall2

import app.mvi.BaseStore

class OfferwallReducerImpl : BaseStore<OfferwallState, OfferwallAction>(), OfferwallReducer {

    /**
     * Builds a fresh default state on every call.
     */
    override fun getCurrentState(): OfferwallState = OfferwallState()

    override fun reduce(state: OfferwallState, action: OfferwallAction): OfferwallState {
        return when (action) {
            is OfferwallAction.OnCreate -> state.copy(url = action.url, progress = OfferwallState.Progress.NOTHING)
            is OfferwallAction.UpdateProgress -> state.copy(progress = action.progress)
        }
    }
}
