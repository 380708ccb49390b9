/*
 * Clears the image on the stored purchase: it reads the current purchase, passes a copy with a
 * null image to deletePurchase, then calls requestToken on the token provider.
 */
package app.purchase.image

import app.repository.PurchaseRepository
import app.repository.TokenProvider

class PurchaseImageDeleter(
    private val purchaseRepository: PurchaseRepository,
    private val purchaseImageRepository: TokenProvider
) : PurchaseImageDeleteUseCase{
    override suspend fun delete() {
        val purchase = purchaseRepository.get()
        purchaseRepository.deletePurchase(purchase.copy(purchaseImage = null))
        purchaseImageRepository.requestToken()
    }
}
