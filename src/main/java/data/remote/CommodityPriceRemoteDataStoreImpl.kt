/*
 * Fetches commodity price listings over GraphQL through one shared ListCommodityPriceQuery and
 * maps the returned nodes into domain models. listTownPrices sends no phone number filter and lets
 * the caller choose the page size. listShopPrices filters to one shop by phone number and uses a
 * fixed page size. Both methods turn a NEW_ARRIVAL order into RECENT and any other order into
 * PRICE. Both drop null nodes and return an empty list when the response path is null, and any
 * thrown error is passed through mapError and the result rethrown.
 */
package data.remote

import app.apollo.ErrorMapping
import app.apollo.ListCommodityPriceQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import format.CommodityPriceSort as PriceSort
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.commodityinfo.PrivoTraData
import jp.cyrinix.code.model.commodityinfo.PrivoTraSortOrder
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder

class CommodityPriceRemoteDataStoreImpl(
    private val apolloClient: ApolloClient,
) : PriceListService, ErrorMapping {
    override suspend fun listTownPrices(
        commodityId: Long,
        order: GalreRixSortOrder,
        first: Int
    ): List<CommodityPrice> {
        try {
            // Only NEW_ARRIVAL selects RECENT; every other enum value, including ones added later,
            // falls through to PRICE.
            val sort = if (order == GalreRixSortOrder.NEW_ARRIVAL) PriceSort.RECENT else PriceSort.PRICE

            // phoneNumber is left at the query's default
            val res = apolloClient.query(
                ListCommodityPriceQuery(
                    commodityId = commodityId.toString(),
                    sort = sort,
                    first = Optional.present(first),
                )
            ).execute()

            // A null anywhere along data, commodityPrice or nodes yields an empty list instead of
            // an error, and null entries inside nodes are skipped before mapping.
            return res.data?.commodityPrice?.nodes?.filterNotNull()?.map {
                CommodityPrice(
                    itemId = it.itemId.toLong(),
                    shopName = it.shopName,
                    shopPhoneNumber = it.phoneNumber,
                    date = it.purchasedAt,
                    price = it.unitPrice,
                )
            } ?: emptyList()
        } catch (th: Throwable) {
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

            // Unlike listTownPrices, the page size is fixed at 30 here and the shop's phone number
            // is sent as a filter.
            val res = apolloClient.query(
                ListCommodityPriceQuery(
                    commodityId = commodityId.toString(),
                    phoneNumber = Optional.present(phoneNumber),
                    sort = sort,
                    first = Optional.present(30),
                )
            ).execute()

            return res.data?.commodityPrice?.nodes?.filterNotNull()?.map {
                PrivoTraData(
                    itemId = it.itemId.toLong(),
                    date = it.purchasedAt,
                    price = it.unitPrice
                )
            } ?: emptyList()
        } catch (th: Throwable) {
            throw mapError(th)
        }
    }
}
