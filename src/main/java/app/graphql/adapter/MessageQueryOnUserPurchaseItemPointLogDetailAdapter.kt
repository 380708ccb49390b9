/*
 * Maps MessageQuery.OnUserPurchaseItemPointLogDetail to and from JSON; its only field is the
 * optional list receiptImages.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryOnUserPurchaseItemPointLogDetailAdapter : Adapter<MessageQuery.OnUserPurchaseItemPointLogDetail> {
  val RESPONSE_NAMES = listOf("receiptImages")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.OnUserPurchaseItemPointLogDetail {
    var _receiptImages: List<String>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // nullable() covers the whole list, so receiptImages can be JSON null. Each entry goes
        // through StringAdapter with no nullable wrapper, so entries are read as strings.
        0 -> _receiptImages = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: {"receiptImages":["a","b"]} yields a two-item list, while a null value or a missing
    // key yields receiptImages = null.
    return MessageQuery.OnUserPurchaseItemPointLogDetail(
      receiptImages = _receiptImages
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.OnUserPurchaseItemPointLogDetail) {
    writer.name("receiptImages")
    // Writing uses the same adapter chain as reading, so the output has the shape that fromJson
    // accepts.
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.receiptImages)
  }
}
