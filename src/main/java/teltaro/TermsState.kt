/*
 * Holds the terms screen state: the loaded terms text and exactly one cover laid over it. The
 * cover is either nothing, a progress indicator or one of several dialogs.
 */
package teltaro

import app.ui.error.AquosErrorType

data class TermsState(
    val termsOfService: String = "",
    val cover: TermsCover = TermsCover.NoCover,
) {
    /**
     * Prints the text and the cover; each cover subclass supplies its own short name.
     */
    override fun toString() = "TeltaRoState(" +
            "termsOfService=$termsOfService, " +
            "cover=$cover)"

    sealed class TermsCover {
        data object NoCover : TermsCover() {
            override fun toString() = "Nothing"
        }
        data object ProgressCover : TermsCover() {
            override fun toString() = "Progress"
        }

        data object NetworkErrorDialog : TermsCover() {
            override fun toString() = "NetworkErrorDialog"
        }
        /**
         * ErrorDialog is the only cover that carries data, and data class equality compares its
         * type.
         */
        data class ErrorDialog(val type: AquosErrorType) : TermsCover() {
            override fun toString() = "AquosErrorDialog(type=$type)"
        }

        data object ConfirmUnregisterDialog : TermsCover() {
            override fun toString() = "ConfirmUnregisterDialog"
        }

        data object LoadNetworkErrorDialog : TermsCover() {
            override fun toString() = "LoadNetworkErrorDialog"
        }
    }
}
