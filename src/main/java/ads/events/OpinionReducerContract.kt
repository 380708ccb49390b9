package ads.events

import app.mvi.Store

/** The movement bottle's reducer as its view model uses it; OpinionReducer implements it. */
interface OpinionReducerContract : Store<MovementBottleState, MovementEffect>
