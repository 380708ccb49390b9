package app.action

/**
 * Base of the actions dispatched on the event bus (through ActionDispatcher) to the stores that
 * subscribe to them.
 */
abstract class Action
