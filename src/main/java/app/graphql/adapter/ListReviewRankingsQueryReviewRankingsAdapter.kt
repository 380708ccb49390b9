/*
 * Maps the reviewRankings object of ListReviewRankingsQuery, which holds a list of nodes and a
 * pageInfo block. Each element of nodes goes through ListReviewRankingsQueryNodeAdapter, and
 * pageInfo goes through ListReviewRankingsQueryPageInfoAdapter, each wrapped with obj() for its
 * braces. list() handles the JSON array, and the outer nullable() lets the whole list be null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewRankingsQuery

object ListReviewRankingsQueryReviewRankingsAdapter : Adapter<ListReviewRankingsQuery.ReviewRankings> {
  val RESPONSE_NAMES = listOf("nodes", "pageInfo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewRankingsQuery.ReviewRankings {
    var nodes: List<ListReviewRankingsQuery.Node>? = null
    var pageInfo: ListReviewRankingsQuery.PageInfo2? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable list of nullable nodes
        0 -> nodes = ListReviewRankingsQueryNodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> pageInfo = ListReviewRankingsQueryPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // nodes has no !!, so a response without a nodes key gives a ReviewRankings whose nodes is
    // null. pageInfo is required and throws NullPointerException if it is missing.
    return ListReviewRankingsQuery.ReviewRankings(
      nodes = nodes,
      pageInfo = pageInfo!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewRankingsQuery.ReviewRankings) {
    writer.name("nodes")
    ListReviewRankingsQueryNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    writer.name("pageInfo")
    ListReviewRankingsQueryPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
