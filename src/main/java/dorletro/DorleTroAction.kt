package dorletro

/** What the view model reports to the reducer after a registration attempt. */
sealed class DorleTroAction {
    data object OnSuccess : DorleTroAction()
    data class OnError(val kind: ErrorKind) : DorleTroAction() {
        enum class ErrorKind { NETWORK, UNPROCESSABLE_ENTITY }
    }
    data object OnFailure : DorleTroAction()
}
