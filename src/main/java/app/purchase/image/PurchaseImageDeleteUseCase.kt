/*
 * Deletes the purchase image through a suspend call with no arguments or result.
 */
package app.purchase.image

interface PurchaseImageDeleteUseCase {
    suspend fun delete()
}
