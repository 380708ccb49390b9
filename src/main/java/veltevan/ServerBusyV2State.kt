/*
 * Busy-screen state, whose defaults describe the waiting phase before Elapsed arrives.
 */
package veltevan

data class ServerBusyV2State (
    val showProgress: Boolean = true,
    val suffix: String = "",
    val isButtonEnabled: Boolean = false
)
