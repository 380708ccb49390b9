/*
 * Inputs to ObriRoReducer; every variant except OnFetchAquosInfo only picks which cover the state
 * shows.
 */
package seltano

import app.ui.error.AquosErrorType

sealed class Action {

    data class OnFetchAquosInfo(val seltaNoNumber: String) : Action()

    data object Progress : Action()

    data object UnregisterConfirmation : Action()

    data object Unregistered : Action()

    data class AquosError(val type: AquosErrorType) : Action()

    /**
     * True makes the reducer clear the cover instead of showing NetworkErrorDialog.
     */
    data class ApiError(val useErrorHelper: Boolean) : Action()

    data object DismissCover : Action()
}
