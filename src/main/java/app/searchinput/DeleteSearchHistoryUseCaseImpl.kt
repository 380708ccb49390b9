/*
 * Deletes one search history entry by passing its id to the repository's removeSearchEntry inside
 * the caller's coroutine.
 */
package app.searchinput

import app.repository.CommoditySearchRepository

class DeleteSearchHistoryUseCaseImpl(
    private val commoditySearchRepository: CommoditySearchRepository
) : ItemRemover {
    override suspend fun deleteById(id: Long) {
        commoditySearchRepository.removeSearchEntry(id)
    }
}
