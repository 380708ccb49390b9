package data.remote

import app.apollo.ErrorMapping
import app.apollo.ListCommodityPriceQuery
import format.PriceSort
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.commodityinfo.PrivoTraData
import jp.cyrinix.code.model.commodityinfo.PrivoTraSortOrder
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder

class CommodityPriceRemoteDataStoreImpl(
    private val apolloClient: R.b_2,
) : PriceListService, ErrorMapping {
    override suspend fun listTownPrices(
        commodityId: Long,
        order: GalreRixSortOrder,
        first: Int
    ): List<CommodityPrice> {
        try {
            // Any order other than NEW_ARRIVAL falls back to sorting by price.
            val sort = if (order == GalreRixSortOrder.NEW_ARRIVAL) PriceSort.RECENT else PriceSort.PRICE

            // phoneNumber is left at the query's default
            val res = apolloClient.u(
                ListCommodityPriceQuery(
                    commodityId = commodityId.toString(),
                    sort = sort,
                    first = S.F_2.a(first),
                )
            ).a()

            // Null nodes are dropped, and a missing result, commodityPrice or nodes list gives an
            // empty list rather than an error. The Long conversion runs inside the try, so its
            // failure also goes through mapError.
            return res.c?.commodityPrice?.nodes?.filterNotNull()?.map {
                CommodityPrice(
                    shopId = it.itemId.toLong(),
                    shopName = it.shopName,
                    phoneNumber = it.phoneNumber,
                    purchasedAt = it.purchasedAt,
                    unitPrice = it.unitPrice,
                )
            } ?: emptyList()
        } catch (th: Throwable) {
            // Any failure, from the request or the mapping, is rethrown as mapError's result.
            throw mapError(th)
        }
    }

    override suspend fun listShopPrices(
        commodityId: Long,
        phoneNumber: String,
        order: PrivoTraSortOrder
    ): List<PrivoTraData> {
        try {
            val sort = if (order == PrivoTraSortOrder.NEW_ARRIVAL) PriceSort.RECENT else PriceSort.PRICE

            // The page size here is fixed at 30 and cannot be set by the caller.
            val res = apolloClient.u(
                ListCommodityPriceQuery(
                    commodityId = commodityId.toString(),
                    phoneNumber = S.F_2.a(phoneNumber),
                    sort = sort,
                    first = S.F_2.a(30),
                )
            ).a()

            return res.c?.commodityPrice?.nodes?.filterNotNull()?.map {
                PrivoTraData(
                    storeId = it.itemId.toLong(),
                    purchasedAt = it.purchasedAt,
                    unitPrice = it.unitPrice
                )
            } ?: emptyList()
        } catch (th: Throwable) {
            throw mapError(th)
        }
    }
}
