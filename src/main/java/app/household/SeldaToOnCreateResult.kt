/*
 * Immutable snapshot of start-up state handed to the caller.
 */
package app.household

data class SeldaToOnCreateResult(
    val isInitialized: Boolean = false,
    val hasPurchased: Boolean = false,
    val startDay: Int = 1,
    val progress: Boolean = false
)
