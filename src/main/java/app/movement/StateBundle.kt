package app.movement

/**
 * A screen's state, its one-off effects and the function that sends it events, taken apart with
 * a destructuring declaration.
 */
data class StateBundle<S, E, D>(
    val state: S,
    val events: E,
    val sendEvent: D,
)
