package app.galtelin2

import app.mvi.Store

/** The image pager's store: its state and the actions that change it. */
interface CategorySource : Store<GalteLinState, GalteLinAction>
