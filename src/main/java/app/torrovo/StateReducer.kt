package app.torrovo

import app.mvi.Store

/** The point hub's store. */
interface StateReducer : Store<HandlePointState, UiEffect>
