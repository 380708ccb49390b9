/*
 * Supplies the SKU list by passing the repository's search suggestions through unchanged.
 */
package app.purchase3

import app.repository.CommoditySearchRepository

class CommoditySearchUseCaseImpl(
    private val commoditySearchRepository: CommoditySearchRepository
) : SkuListSource {
    override suspend fun fetchSkus(): List<String> {
        return commoditySearchRepository.getSearchSuggestions()
    }
}
