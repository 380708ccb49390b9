/*
 * Defines a GraphQL query that lists price records for one commodity. The records are sorted by a
 * required sort value, and the request can be narrowed by phoneNumber and capped by first. The
 * constructor values become the operation variables through the variables adapter. The data
 * adapter parses the reply into PriceData, then CommodityPrice2, then a list of PriceNode records.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ListCommodityPriceQueryDataAdapter
import app.graphql.adapter.ListCommodityPriceQueryVariablesAdapter
import format.CommodityPriceSort
import java.util.Date

/**
 * phoneNumber and first default to Optional.Absent. commodityId and sort are required, matching the
 * String! and CommodityPriceSort! variables.
 */
data class ListCommodityPriceQuery(
    val commodityId: String,
    val phoneNumber: Optional<String> = Optional.Absent,
    val sort: CommodityPriceSort,
    val first: Optional<Int> = Optional.Absent,
) : Query<ListCommodityPriceQuery.PriceData> {
    /**
     * The document passes all four variables to commodityPrice; only commodityId and sort are
     * declared non-null, matching the non-Optional constructor parameters.
     */
    companion object {
        // Operation document sent to the server
        val document: String = "query listCommodityPrice(${'$'}commodityId: String!, ${'$'}phoneNumber: String, ${'$'}sort: CommodityPriceSort!, ${'$'}first: Int) { commodityPrice(first: ${'$'}first, commodityId: ${'$'}commodityId, phoneNumber: ${'$'}phoneNumber, sort: ${'$'}sort) { nodes { itemId unitPrice shopName phoneNumber purchasedAt } } }"
    }

    // Response adapter for the query's data
    override fun adapter(): Adapter<PriceData> = ListCommodityPriceQueryDataAdapter.obj()

    // Operation name
    override fun name(): String = "listCommodityPrice"

    override fun rootField(): CompiledField = rootDataField("Query")

    // Operation document
    override fun document(): String = document

    /**
     * Returns a constant operation identifier shared by every instance, whatever the variables
     * are.
     */
    override fun id(): String = "d12b6f38355f16e125398e216e8930489af1ea5f4237b5cd9777c27a9676beb1"

    // Writes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = ListCommodityPriceQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * commodityPrice is non-null, so a reply without it cannot be represented by this type.
     */
    data class PriceData(
        val commodityPrice: CommodityPrice2,
    ) : Query.Data {

    }

    /**
     * Only nodes is requested, with no pageInfo, so the reply gives no way to tell whether more
     * records exist beyond first.
     */
    data class CommodityPrice2(
        val nodes: List<PriceNode>?,
    )

    /**
     * Every field is non-null. purchasedAt is typed java.util.Date, so reading it depends on the
     * data adapter's date handling.
     */
    data class PriceNode(
        val itemId: String,
        val unitPrice: Int,
        val shopName: String,
        val phoneNumber: String,
        val purchasedAt: Date,
    )
}
