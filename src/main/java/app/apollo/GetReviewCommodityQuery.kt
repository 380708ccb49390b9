package app.apollo

import S.D_2
import S.I_2
import S.b_2
import S.d
import S.q_2
import W.g
import app.graphql.adapter.CommodityIdInputAdapter
import app.graphql.adapter.CommodityQueryAdapter
import java.io.IOException
import java.util.Date

/**
 * commodityId has no default and cannot be null, matching its ID! declaration in QUERY_DOCUMENT.
 */
data class GetReviewCommodityQuery(val commodityId: String) : I_2<GetReviewCommodityQuery.Data> {

    companion object {
        /**
         * The raw GraphQL document of this query.
         */
        val QUERY_DOCUMENT: String
            get() = "query getReviewCommodity(\$commodityId: ID!) { commodityInfo(commodityId: \$commodityId) { name makerName barcode averageScore universe commentNumber purchaseRank reviewRank category { id name } imageUrl lastPurchasedItem { id purchasedAt } } }"
    }

    override fun id(): String = "3a598045c0254997de2c5b2c83842a692351dc631cdf3c01ae5012403a0e14c4"

    override fun d(): String = QUERY_DOCUMENT

    /**
     * Must equal the operation name in QUERY_DOCUMENT.
     */
    override fun c(): String = "getReviewCommodity"

    @Throws(IOException::class)
    override fun a(writer: g, customScalarAdapters: q_2) {
        CommodityIdInputAdapter.a(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> = CommodityQueryAdapter.d()

    data class Data(
            val commodityInfo: CommodityInfo
    ) : D_2.a_2

    /**
     * Only name and the four Int fields are non-null. Every other field may be null.
     */
    data class CommodityInfo(
            val name: String,
            val makerName: String?,
            val barcode: String?,
            val averageScore: Double?,
            val universe: Int,
            val commentNumber: Int,
            val purchaseRank: Int,
            val reviewRank: Int,
            val category: Category?,
            val imageUrl: String?,
            val lastPurchasedItem: LastPurchasedItem?
    )

    data class Category(
            val id: String,
            val name: String?
    )

    data class LastPurchasedItem(
            val id: String,
            val purchasedAt: Date
    )
}
