package app.quaritra

import app.mvi.Store

/** The scan history screen's store: its state and the actions that change it. */
interface CartSource : Store<QuariTraState, CommodityHistoryAction>
