/*
 * Wraps each history list emitted by the repository's observed flow into a
 * SearchInputOnCreateUseCaseResult; the mapping runs only while the returned flow is collected.
 */
package app.searchinput

import app.repository.CommoditySearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetSearchHistoryUseCaseImpl(
    private val commoditySearchRepository: CommoditySearchRepository
) : ExecutableUseCase {
    override fun execute(): Flow<SearchInputOnCreateUseCaseResult> {
        return commoditySearchRepository.observeSearchHistory().map {
            SearchInputOnCreateUseCaseResult(
                searchHistories = it
            )
        }
    }
}
