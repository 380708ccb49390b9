package purchaseredo

import model.Carrier

/**
 * What the transfer redo screen shows once the last transfer's status has loaded.
 */
data class PurchaseRedoState(
    val isLoaded: Boolean = false,
    val isRequesting: Boolean = false,
    val status: Carrier,
) {
    /** The screen cannot be left while the redo request runs. */
    val isBlocking: Boolean get() = isRequesting
}
