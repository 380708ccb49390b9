package app.transition

import androidx.compose.animation.core.MutableTransitionState

/**
 * Maps the idle flag, current state and target state of a transition to a [TransitionVisibility].
 */
fun MutableTransitionState<Boolean>.toVisibility(): TransitionVisibility {
    return when {
        isIdle && currentState -> TransitionVisibility.VISIBLE
        isIdle && !currentState -> TransitionVisibility.INVISIBLE
        // Only a transition running between two different states is APPEARING or DISAPPEARING;
        // running with equal current and target states falls to UNDEFINED.
        !isIdle && currentState && !targetState -> TransitionVisibility.DISAPPEARING
        !isIdle && !currentState && targetState -> TransitionVisibility.APPEARING
        else -> TransitionVisibility.UNDEFINED
    }
}

/** Callers that name the mapper as an object. */
object TransitionVisibilityMapper {
    fun toVisibility(state: MutableTransitionState<Boolean>): TransitionVisibility = state.toVisibility()
}
