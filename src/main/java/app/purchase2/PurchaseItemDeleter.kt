package app.purchase2

/** Deletes one purchase item, optionally recomputing the purchase's adjustment afterwards. */
interface PurchaseItemDeleter {
    suspend fun delete(id: Long, reDecidingPartialReceiptPayment: Boolean)
}
