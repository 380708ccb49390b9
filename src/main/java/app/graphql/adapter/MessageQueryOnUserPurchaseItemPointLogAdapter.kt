/*
 * Maps MessageQuery.OnUserPurchaseItemPointLog to and from JSON. Its one field, itemDetail, is an
 * optional nested object whose own fields MessageQueryItemDetailAdapter reads and writes.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryOnUserPurchaseItemPointLogAdapter : Adapter<MessageQuery.OnUserPurchaseItemPointLog> {
  val RESPONSE_NAMES = listOf("itemDetail")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.OnUserPurchaseItemPointLog {
    var _itemDetail: MessageQuery.ItemDetail? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // nullable() returns null for a JSON null before obj(false) would open an object;
        // otherwise obj(false) brackets the nested read.
        0 -> _itemDetail = MessageQueryItemDetailAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here: whether itemDetail is null or missing, the result carries itemDetail =
    // null.
    return MessageQuery.OnUserPurchaseItemPointLog(
      itemDetail = _itemDetail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.OnUserPurchaseItemPointLog) {
    writer.name("itemDetail")
    // A null itemDetail is written as JSON null through the same nullable() wrapper.
    MessageQueryItemDetailAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.itemDetail)
  }
}
