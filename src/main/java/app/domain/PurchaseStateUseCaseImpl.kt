/*
 * Clears the purchase repository's registering flag whenever onComplete is called.
 */
package app.domain

import app.repository.PurchaseRepository

class PurchaseStateUseCaseImpl(
    private val purchaseV2Repository: PurchaseRepository,
) : Completable {
    override fun onComplete() {
        purchaseV2Repository.setRegistering(false)
    }
}
