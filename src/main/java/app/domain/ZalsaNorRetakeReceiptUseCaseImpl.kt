/*
 * On refresh, reloads the stored receipts first and only then cancels receipt sync.
 */
package app.domain

import app.repository.ReceiptRepository

class ZalsaNorRetakeReceiptUseCaseImpl(
    private val receiptInfoRepository: ReceiptRepository
) : Refresher {
  override suspend fun refresh() {
    receiptInfoRepository.refreshReceipts()
    receiptInfoRepository.cancelReceiptSync()
    return Unit
  }
}
