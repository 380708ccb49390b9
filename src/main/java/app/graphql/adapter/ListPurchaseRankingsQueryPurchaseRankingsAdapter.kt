/*
 * Reads and writes the purchaseRankings connection. It holds an optional list of commodity nodes,
 * each parsed by ListPurchaseRankingsQueryCommodityNodeAdapter, and a required pageInfo parsed by
 * ListPurchaseRankingsQueryPageInfoAdapter. Both nested adapters are wrapped in obj(false), which
 * brackets their field work with the object's start and end.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListPurchaseRankingsQuery

object ListPurchaseRankingsQueryPurchaseRankingsAdapter : Adapter<ListPurchaseRankingsQuery.PurchaseRankings> {
  val RESPONSE_NAMES = listOf("nodes", "pageInfo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPurchaseRankingsQuery.PurchaseRankings {
    var _nodes: List<ListPurchaseRankingsQuery.CommodityNode>? = null
    var _pageInfo: ListPurchaseRankingsQuery.PageInfo2? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Adapters compose from the inside out: each element is an object, the array is a list,
        // and nullable() lets the whole nodes value be JSON null, which gives _nodes = null.
        0 -> _nodes = ListPurchaseRankingsQueryCommodityNodeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        1 -> _pageInfo = ListPurchaseRankingsQueryPageInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // nodes may stay null, but a missing pageInfo makes !! throw NullPointerException.
    return ListPurchaseRankingsQuery.PurchaseRankings(
      nodes = _nodes,
      pageInfo = _pageInfo!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPurchaseRankingsQuery.PurchaseRankings) {
    writer.name("nodes")
    // Writing adds nullable() around each element, so the element adapter here accepts nullable
    // nodes; the reading chain has no such wrapper.
    ListPurchaseRankingsQueryCommodityNodeAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)

    writer.name("pageInfo")
    ListPurchaseRankingsQueryPageInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
