package gartania

/**
 * The result of the user clicking the "no receipt" button on the capture screen
 */
sealed class ButtonClickResult {

    /**
     * The tutorial status check did not pass, so nothing was reset or saved.
     */
    data object FirstTimeZalsaNorIncomplete : ButtonClickResult()

    /**
     * The receipt info was reset and a purchase without receipts was saved.
     */
    data object NoReceiptsPurchaseInfoSaved : ButtonClickResult()

    /**
     * Captured receipt images exist, so discarding them has to be confirmed first.
     */
    data object ReceiptDiscardConfirmationNeeded : ButtonClickResult()
}
