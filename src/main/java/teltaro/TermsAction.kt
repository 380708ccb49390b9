/*
 * Lists the actions that TermsReducer turns into new TermsState values: loaded text, failures,
 * progress, unregister confirmation and cover dismissal.
 */
package teltaro

import app.ui.error.AquosErrorType

sealed class TermsAction {
    data class OnLoaded(val termsOfService: String) : TermsAction()

    /**
     * When retry is true the reducer shows LoadNetworkErrorDialog; otherwise it clears the cover.
     */
    data class LoadError(val retry: Boolean) : TermsAction()

    data class AgreeApiError(val useErrorHelper: Boolean) : TermsAction()
    data class AgreeAquosError(val type: AquosErrorType) : TermsAction()

    data class UnregisterApiError(val useErrorHelper: Boolean) : TermsAction()
    data class UnregisterAquosError(val type: AquosErrorType) : TermsAction()

    data object Progress : TermsAction()

    data object UnregisterConfirmation : TermsAction()

    data object DismissCover : TermsAction()
}
