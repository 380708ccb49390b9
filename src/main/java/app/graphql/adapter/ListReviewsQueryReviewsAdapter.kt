/*
 * Converts the reviews block of ListReviewsQuery, a list of nodes plus page info, between JSON and
 * Reviews. Each node goes to ListReviewsQueryNodeAdapter and the page info to
 * ListReviewsQueryPageInfoAdapter. Both are wrapped with obj(false), so each opens and closes its
 * own JSON object. The caller must already be inside the reviews object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewsQuery.PageInfo2
import app.apollo.ListReviewsQuery.Node
import app.apollo.ListReviewsQuery.Reviews
import java.io.IOException

object ListReviewsQueryReviewsAdapter : Adapter<Reviews> {
  val FIELD_NAMES = listOf("nodes", "pageInfo")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reviews {
    var nodes: List<Node>? = null
    var pageInfo: PageInfo2? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nodes is typed List<Node?>?, so it may be absent and may hold null entries. The
        // writer builds the identical adapter chain and must change with it.
        0 -> nodes = ListReviewsQueryNodeAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        // pageInfo is required: it has no nullable() wrapper, and a missing key makes the !! below
        // throw a NullPointerException.
        1 -> pageInfo = ListReviewsQueryPageInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return Reviews(
        nodes = nodes,
        pageInfo = pageInfo!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reviews) {
    // Keys are written in FIELD_NAMES order, and a null nodes list is written as JSON null.
    writer.name("nodes")
    ListReviewsQueryNodeAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    writer.name("pageInfo")
    ListReviewsQueryPageInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
