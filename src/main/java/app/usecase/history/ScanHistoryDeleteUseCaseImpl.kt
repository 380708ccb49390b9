/*
 * Implements Delayer by asking the commodity history repository to remove the entry with the given
 * id.
 */
package app.usecase.history

import app.repository.CommodityHistoryRepository

class ScanHistoryDeleteUseCaseImpl(
    private val scanHistoryRepository: CommodityHistoryRepository,
) : Delayer {
    override suspend fun delay(id: Long) {
        scanHistoryRepository.removeCommodityHistory(id)
    }
}
