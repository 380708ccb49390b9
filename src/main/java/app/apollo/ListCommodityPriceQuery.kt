package app.apollo

import S.D_2
import S.F_2
import S.I_2
import S.b_2
import S.d
import S.q_2
import W.g
import app.graphql.adapter.CommodityPriceAdapter
import app.graphql.adapter.ProductQueryInputAdapter
import format.CommodityPriceSort
import java.util.Date

/**
 * phoneNumber and first default to F_2.a_2. commodityId and sort are required, matching the
 * String! and CommodityPriceSort! variables.
 */
data class ListCommodityPriceQuery(
    val commodityId: String,
    val phoneNumber: F_2<String> = F_2.a_2,
    val sort: CommodityPriceSort,
    val first: F_2<Int> = F_2.a_2,
) : I_2<ListCommodityPriceQuery.Data> {
    companion object {
        // Operation document sent to the server
        val document: String = "query listCommodityPrice(${'$'}commodityId: String!, ${'$'}phoneNumber: String, ${'$'}sort: CommodityPriceSort!, ${'$'}first: Int) { commodityPrice(first: ${'$'}first, commodityId: ${'$'}commodityId, phoneNumber: ${'$'}phoneNumber, sort: ${'$'}sort) { nodes { itemId unitPrice shopName phoneNumber purchasedAt } } }"
    }

    // Response adapter for the query's data
    override fun b(): b_2<Data> = CommodityPriceAdapter.d()

    // Operation name
    override fun c(): String = "listCommodityPrice"

    // Operation document
    override fun d(): String = document

    override fun id(): String = "d12b6f38355f16e125398e216e8930489af1ea5f4237b5cd9777c27a9676beb1"

    // Writes the operation variables
    override fun a(
        writer: g,
        customScalarAdapters: q_2
    ) = ProductQueryInputAdapter.toJson(writer, customScalarAdapters, this)

    data class Data(
        val commodityPrice: CommodityPrice,
    ) : D_2.a_2 {

    }

    /**
     * The list itself may be null, even though each node's fields are not.
     */
    data class CommodityPrice(
        val nodes: List<Node>?,
    )

    /**
     * Every field is non-null. purchasedAt is typed as java.util.Date, so the response adapter
     * supplies a Date.
     */
    data class Node(
        val itemId: String,
        val unitPrice: Int,
        val shopName: String,
        val phoneNumber: String,
        val purchasedAt: Date,
    )
}
