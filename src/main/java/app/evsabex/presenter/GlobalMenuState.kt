/*
 * Describes whether the global menu shows and how its like counter displays.
 */
package app.evsabex.presenter

data class GlobalMenuState(
    val show: Boolean = true,
    val likeCounter: LikeCounter = LikeCounter.Hide,
) {
    sealed class LikeCounter {
        data object Hide : LikeCounter()
        data class Show(val count: String) : LikeCounter()
    }
}
