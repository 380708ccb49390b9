package app.movement

/**
 * Sealed, so a when over effects covers every case. CallZenviRio is the only one.
 */
sealed class MovementEffect {
    data object CallZenviRio : MovementEffect()
}
