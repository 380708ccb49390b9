/*
 * Lists the actions the connect reducer turns into dialog and terms changes: progress, dismissal,
 * two error dialogs, loaded terms text, and a load failure. The data cases carry the values that
 * the reducer copies into state.
 */
package app.elrimex.viewmodel

import app.ui.error.AquosErrorType

sealed class CoverAction {

    object ShowProgressAction : CoverAction() {
        override fun toString(): String {
            return "ShowProgress"
        }
    }

    object DismissCoverAction : CoverAction() {
        override fun toString(): String {
            return "DismissCover"
        }
    }

    object ShowConnectNetworkErrorAction : CoverAction() {
        override fun toString(): String {
            return "ShowConnectNetworkErrorDialog"
        }
    }

    data class ShowAquosErrorDialogAction(val aquosError: AquosErrorType) : CoverAction() {
        override fun toString(): String {
            return "ShowAquosErrorDialog(aquosError=${aquosError})"
        }
    }

    data class CoverLoadedAction(val termsOfService: String) : CoverAction() {
        override fun toString(): String {
            return "OnLoaded(termsOfService=$termsOfService)"
        }
    }

    /**
     * retry decides whether the reducer shows the load network error dialog (true) or closes the
     * dialog (false).
     */
    data class LoadErrorAction(val retry: Boolean) : CoverAction() {
        override fun toString(): String {
            return "LoadError(retry=$retry)"
        }
    }
}
