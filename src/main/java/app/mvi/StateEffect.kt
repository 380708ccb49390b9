/*
 * Pairs a reducer's next state with an optional effect, which defaults to null.
 */
package app.mvi

data class StateEffect<STATE, EFFECT>(
    val state: STATE,
    val effect: EFFECT? = null
)
