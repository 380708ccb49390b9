/*
 * Pairs a movement effect with whether the tutorial was already watched.
 */
package app.opinion.reducer

import ads.events.MovementEffect

data class CombinedResult(
    val action: MovementEffect,
    val isTutorialWatched: Boolean
)
