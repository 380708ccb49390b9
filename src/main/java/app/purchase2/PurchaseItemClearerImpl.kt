/*
 * Ends item editing by switching off the repository's editing flag.
 */
package app.purchase2

import app.repository.PurchaseItemRepository

class PurchaseItemClearerImpl(
  private val purchaseItemRepository: PurchaseItemRepository,
) : PurchaseItemClearer {
  override fun clear() {
    purchaseItemRepository.setEditing(false)
  }
}
