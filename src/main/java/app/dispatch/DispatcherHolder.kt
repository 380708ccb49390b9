package app.dispatch

import analytics.ActionDispatcher

/**
 * Holds a single [ActionDispatcher].
 */
open class DispatcherHolder(val dispatcher: ActionDispatcher)
