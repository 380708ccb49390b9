package app.viewmodel.error

data class ApiErrorState(
    val network: Boolean = false,
    val forbidden: Boolean = false,
    val notFound: Boolean = false,
    val auth: Boolean = false,
    val maintenance: Boolean = false,
    val message: ApiErrorMessage? = null,
    val server: Boolean = false,
    val unknown: Boolean = false,
    val showKind: ErrorDisplayType = ErrorDisplayType.SCREEN,
) {
    /**
     * Any flag or a non-null message counts as an error; showKind alone never does.
     */
    fun hasError() = with(this) {
        network || forbidden || notFound || auth || maintenance || message != null || server || unknown
    }

    /**
     * Both are false when there is no error.
     */
    fun isDialog() = hasError() && showKind == ErrorDisplayType.DIALOG
    fun isScreen() = hasError() && showKind == ErrorDisplayType.SCREEN

    /** Only a network failure is worth staying on the screen for; after any other, it closes. */
    val isRecoverable: Boolean get() = network
}
