package lanlenix

import app.mvi.Store

/** The full-screen ad's store. */
interface OrderSource : Store<FullScreenAdState, AdSetCommand>
