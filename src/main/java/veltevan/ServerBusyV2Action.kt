/*
 * Actions for the reducer: the wait has ended, or there is new suffix text.
 */
package veltevan

sealed class ServerBusyV2Action {
    data object Elapsed : ServerBusyV2Action()
    data class UpdateSuffix(val suffix: String) : ServerBusyV2Action()
}
