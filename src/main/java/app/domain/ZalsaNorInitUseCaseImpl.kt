/*
 * Builds the purchase screen's starting values: logs whether draft mode is on, then reads the
 * stored purchase's price and comment and checks for loaded items during an active registration.
 */
package app.domain

import analytics.Analytics
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository

class ZalsaNorInitUseCaseImpl(
    private val purchaseV2Repository: PurchaseRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val fa: Analytics
) : ZalsaNorInitUseCase {

  override suspend fun init(): ZalsaNorInitUseCase.Result {
    val isDraft = purchaseV2Repository.isDraft()
    fa.logEvent(
        "item_detail_state",
        mapOf("state" to if (isDraft) "on" else "off")
    )

    val purchase = purchaseV2Repository.get()
    val price = purchase.price
    val comment = purchase.comment
    // Because && short-circuits, isRegistering is only asked once items are loaded.
    val showDetailed = purchaseItemRepository.isLoaded() && purchaseV2Repository.isRegistering()

    // Positional arguments: isDraft fills showDetailed, and the loaded-and-registering flag fills
    // showDetailedGuide.
    return ZalsaNorInitUseCase.Result(price, comment, isDraft, showDetailed)
  }
}
