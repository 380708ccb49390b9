/*
 * Maps each commodity history list that the repository flow emits into a
 * QuariTraOnCreateUseCaseResult, one result per emitted list, with nothing filtered or reordered.
 */
package app.usecase.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.repository.CommodityHistoryRepository

class QuariTraOnCreateUseCaseImpl(
    private val scanHistoryRepository: CommodityHistoryRepository,
) : Requester {
    override fun execute(): Flow<QuariTraOnCreateUseCaseResult> = scanHistoryRepository.observeCommodityHistory().map {
        QuariTraOnCreateUseCaseResult(it)
    }
}
