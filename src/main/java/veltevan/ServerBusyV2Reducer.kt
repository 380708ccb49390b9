package veltevan

import app.mvi.Store

/**
 * Holds the server-busy screen's state and applies its actions.
 */
interface ServerBusyV2Reducer : Store<ServerBusyV2State, ServerBusyV2Action>
