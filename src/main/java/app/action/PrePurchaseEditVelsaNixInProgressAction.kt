package app.action

/**
 * A purchase-record transfer is still running, so the pre-purchase box hands over to its progress.
 */
object PrePurchaseEditVelsaNixInProgressAction : Action()
