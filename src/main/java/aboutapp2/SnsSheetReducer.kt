/*
 * Store and reducer that ignores its input: both the current state and every reduce call return
 * AboutAppViewState itself.
 */
package aboutapp2

import app.mvi.BaseStore

class SnsSheetReducer:
    BaseStore<AboutAppViewState, AboutAppAction>(),
    AboutAppReducer
{
    override fun getCurrentState(): AboutAppViewState {
        return AboutAppViewState
    }

    override fun reduce(
        state: AboutAppViewState,
        action: AboutAppAction
    ): AboutAppViewState {
        return AboutAppViewState
    }
}
