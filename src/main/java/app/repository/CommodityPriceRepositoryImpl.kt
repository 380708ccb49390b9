/*
 * Wraps two price lookups on the remote price service as cold flows. Each collection makes one
 * service call, emits its list once and completes. Nothing is cached, so every new collector
 * triggers a fresh call.
 */
package app.repository

import data.remote.PriceListService
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.commodityinfo.PrivoTraData
import jp.cyrinix.code.model.commodityinfo.PrivoTraSortOrder
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommodityPriceRepositoryImpl(
    private val commodityPriceRemoteDataStore: PriceListService
) : CommodityPriceRepository {
    /**
     * The seed, sort order and commodity id pass unchanged to the service. An exception from the
     * call is thrown to the collector.
     */
    override fun observeTownPrices(seed: Long, order: GalreRixSortOrder, commodityId: Int): Flow<List<CommodityPrice>> =
        flow {   emit(commodityPriceRemoteDataStore.listTownPrices(seed, order, commodityId))    }

    override fun observeShopPrices(seed: Long, shopPhoneNumber: String, order: PrivoTraSortOrder): Flow<List<PrivoTraData>> =
        flow {   emit(commodityPriceRemoteDataStore.listShopPrices(seed, shopPhoneNumber, order))   }
}
