/*
 * Load states as singleton objects; only the network error case carries data, a LocalDate.
 */
package app.graph

import org.threeten.bp.LocalDate

sealed class LoadState {
    object Idle : LoadState()
    object Empty : LoadState()
    object Complete : LoadState()
    object Loading : LoadState()

    data class NetworkErrorOnLoad(val localDate: LocalDate) : LoadState()
}
