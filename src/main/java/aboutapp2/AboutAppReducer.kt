package aboutapp2

import app.mvi.Store

/**
 * The about screen's store, as AboutAppViewModel reads it.
 */
interface AboutAppReducer : Store<AboutAppViewState, AboutAppAction>
