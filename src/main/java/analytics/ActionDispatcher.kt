package analytics

import app.action.Action

/**
 * Posts actions to their subscribers; MainThreadRunner delivers them on the main thread.
 */
interface ActionDispatcher {
    fun post(action: Action)

    infix fun dispatch(action: Action) = post(action)
}
