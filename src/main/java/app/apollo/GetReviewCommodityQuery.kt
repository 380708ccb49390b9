/*
 * Declares a GraphQL query that fetches one commodity by its required id. It reads back the name,
 * maker, barcode, average score, counts, ranks, category, image URL and the last purchased item.
 * As a data class, two queries with the same commodityId compare equal. The runtime writes
 * commodityId through the variables adapter and parses the response into Data2, CommodityInfo,
 * Category and LastPurchasedItem.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.GetReviewCommodityQueryVariablesAdapter
import app.graphql.adapter.GetReviewCommodityQueryDataAdapter
import java.io.IOException
import java.util.Date

/**
 * commodityId is a plain String, not an Optional, because the document declares it as ID!, so it
 * must always be sent.
 */
data class GetReviewCommodityQuery(val commodityId: String) : Query<GetReviewCommodityQuery.Data2> {

    companion object {
        /**
         * The raw GraphQL document of this query.
         */
        val QUERY_DOCUMENT: String
            get() = "query getReviewCommodity(\$commodityId: ID!) { commodityInfo(commodityId: \$commodityId) { name makerName barcode averageScore universe commentNumber purchaseRank reviewRank category { id name } imageUrl lastPurchasedItem { id purchasedAt } } }"
    }

    override fun id(): String = "3a598045c0254997de2c5b2c83842a692351dc631cdf3c01ae5012403a0e14c4"

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = "getReviewCommodity"

    override fun rootField(): CompiledField = rootDataField("Query")

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this so the adapter writes commodityId as the only variable.
        GetReviewCommodityQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data2> = GetReviewCommodityQueryDataAdapter.obj()

    data class Data2(
            val commodityInfo: CommodityInfo
    ) : Query.Data

    /**
     * The name, universe, commentNumber and both ranks are non-null; the maker, barcode,
     * averageScore, category, imageUrl and lastPurchasedItem may be null.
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

    /**
     * Date is not a built-in GraphQL scalar, so the data adapter has to convert the purchasedAt
     * JSON value into a Date, and the field is declared non-null.
     */
    data class LastPurchasedItem(
            val id: String,
            val purchasedAt: Date
    )
}
