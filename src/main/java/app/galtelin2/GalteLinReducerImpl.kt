/*
 * Holds the image pager's reviews and opening page, replacing both whenever a Loaded action
 * arrives.
 */
package app.galtelin2

import app.mvi.BaseStore

class GalteLinReducerImpl : BaseStore<GalteLinState, GalteLinAction>(), CategorySource {
    /**
     * Builds a fresh default state on every call (no reviews, index -1), not the last reduced one.
     */
    override fun getCurrentState(): GalteLinState = GalteLinState()

    /**
     * Loaded overwrites both fields together, so reviews and index always come from the same load.
     */
    override fun reduce(state: GalteLinState, action: GalteLinAction): GalteLinState = when (action) {
        is GalteLinAction.Loaded -> state.copy(reviews = action.reviews, index = action.index)
    }
}
