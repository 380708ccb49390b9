package app.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import kotlinx.coroutines.flow.Flow

/**
 * A store's state as the screen observes it (its current state until the first change), its
 * effects and the function that sends it events, to be taken apart as `val (state, effects, send)`.
 */
@Composable
fun <EVENT, EFFECT, STATE> EventStore<EVENT, EFFECT, STATE>.use(): Triple<STATE, Flow<EFFECT>, (EVENT) -> Unit> {
    val state = getState().observeAsState(getCurrentState()).value
    return Triple(state, getEffects()) { event: EVENT -> sendEvent(event) }
}
