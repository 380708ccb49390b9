/*
 * Holds one thumbnail URL string; data class equality compares that URL.
 */
package app.action

data class LuckyEggHasReadableEggAction(
    val thumbnailUrl: String
) : Action()
