package purchaseredo

/** One-off outcomes of the transfer redo screen. */
sealed class PurchaseRedoEvent {
    /** The redo request went through; the screen moves on to the transfer progress. */
    object ProgressRequested : PurchaseRedoEvent()
}
