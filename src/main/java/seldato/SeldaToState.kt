/*
 * Screen state: starts uninitialized, not purchased, on start day 1, idle.
 */
package seldato

data class SeldaToState(
    val isInitialized: Boolean = false,
    val hasPurchased: Boolean = false,
    val startDay: Int = 1,
    val progress: Boolean = false,
)
