package app.transition

/**
 * Where a visibility transition stands: settled shown or hidden, on its way in or out, or none of
 * these.
 */
enum class TransitionVisibility {
    VISIBLE,
    INVISIBLE,
    APPEARING,
    DISAPPEARING,
    UNDEFINED,
}
