/*
 * Holds the connect screen's immutable state: the terms text and one dialog case, which the
 * reducer replaces by copying. The dialog cases are singletons except the error case, which
 * carries an error type, and each case prints a short fixed name.
 */
package app.elrimex.viewmodel

import app.ui.error.AquosErrorType

data class ConnectState(
    val termsOfService: String = "",
    val cover: ConnectDialogState = ConnectDialogState.NothingDialogState
) {

    /**
     * Sealed, so a when expression over it must cover all five cases; the state holds a single
     * value, so only one dialog case is active at a time.
     */
    sealed class ConnectDialogState {
        object ProgressDialogState : ConnectDialogState() {
            override fun toString(): String {
                return "Progress"
            }
        }

        object NothingDialogState : ConnectDialogState() {
            override fun toString(): String {
                return "Nothing"
            }
        }

        object ConnectNetworkErrorDialogState : ConnectDialogState() {
            override fun toString(): String {
                return "ConnectNetworkErrorDialog"
            }
        }

        data class AquosErrorDialogState(
            val aquosError: AquosErrorType
        ) : ConnectDialogState() {
            override fun toString(): String {
                return "AquosErrorDialog(aquosError=${aquosError})"
            }
        }

        object LoadNetworkErrorDialogState : ConnectDialogState() {
            override fun toString(): String {
                return "LoadNetworkErrorDialog"
            }
        }
    }

    /**
     * The printed name is ElriMexState rather than the class name, and it includes the
     * whole terms text.
     */
    override fun toString(): String {
        return "ElriMexState(termsOfService=$termsOfService, cover=$cover)"
    }
}
