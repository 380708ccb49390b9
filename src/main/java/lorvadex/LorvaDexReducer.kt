package lorvadex

import app.mvi.Store

/**
 * Holds the chain-store list state; each action yields the next state.
 */
interface LorvaDexReducer : Store<LorvaDexState, LorvaDexAction>
