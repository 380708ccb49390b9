/*
 * Turns one point log entry of PointLogQuery from JSON into PointLog2 and back. fromJson first
 * reads eight shared fields and requires __typename. Then, for each of five concrete log types
 * whose name matches the typename, it rewinds the reader and lets that type's fragment adapter
 * parse the same object again, storing the result in the matching property. toJson writes the
 * shared fields and then lets each non-null fragment property add its own fields into the same
 * object. The reader given to fromJson must therefore support rewind.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery.OnQuestClearPointLog
import app.apollo.PointLogQuery.OnUserPointExchangeAmazonPointLog
import app.apollo.PointLogQuery.OnUserPointExchangeTeldeDorPointLog
import app.apollo.PointLogQuery.OnUserPointExchangeWaonPointLog
import app.apollo.PointLogQuery.OnUserPurchaseItemPointLog
import app.apollo.PointLogQuery.PointLog2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object PointLogQueryPointLogAdapter : Adapter<PointLog2> {
  /**
   * This order fixes the index selectName reports: __typename is 0 and status is 7, matching the
   * when branches below. Adding a field means appending it here and adding a branch with the same
   * index.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "iconUrl", "date", "value",
      "mainText", "subText", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLog2 {
    // Each local starts null. After the loop, a missing required key is caught by the !! in the
    // constructor call, and a fragment that did not match stays null.
    var typename: String? = null
    var id: String? = null
    var iconUrl: String? = null
    var date: String? = null
    var value: Int? = null
    var mainText: String? = null
    var subText: String? = null
    var status: String? = null
    var onUserPurchaseItemPointLog: OnUserPurchaseItemPointLog? = null
    var onUserPointExchangeAmazonPointLog: OnUserPointExchangeAmazonPointLog? = null
    var onUserPointExchangeWaonPointLog: OnUserPointExchangeWaonPointLog? = null
    var onQuestClearPointLog: OnQuestClearPointLog? = null
    var onUserPointExchangeTeldeDorPointLog: OnUserPointExchangeTeldeDorPointLog? = null
    // Reads keys until selectName yields an index outside 0 to 7. The when maps each index to a
    // typed adapter: IntAdapter for value and StringAdapter for the rest.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> iconUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> date = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> value = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> mainText = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> subText = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no fragment can be chosen, so parsing stops with an IllegalStateException
    // carrying this message rather than guessing a type.
    check(typename != null) {
      "__typename was not found"
    }
    // Each fragment whose type matches re-reads the same object from the start
    if (possibleTypes("UserPurchaseItemPointLog").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext,
        null)) {
      reader.rewind()
      onUserPurchaseItemPointLog = PointLogQueryOnUserPurchaseItemPointLogAdapter.fromJson(reader, customScalarAdapters)
    }
    // Each check names a single type, so for any typename at most one of the five fragments is
    // parsed. A typename of QuestClearPointLog, for example, passes only the fourth check and
    // leaves the other four properties null.
    if (possibleTypes("UserPointExchangeAmazonPointLog").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext,
        null)) {
      reader.rewind()
      onUserPointExchangeAmazonPointLog = PointLogQueryOnUserPointExchangeAmazonPointLogAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("UserPointExchangeWaonPointLog").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext,
        null)) {
      reader.rewind()
      onUserPointExchangeWaonPointLog = PointLogQueryOnUserPointExchangeWaonPointLogAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("QuestClearPointLog").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext,
        null)) {
      reader.rewind()
      onQuestClearPointLog = PointLogQueryOnQuestClearPointLogAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("UserPointExchangeTeldeDorPointLog").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext,
        null)) {
      reader.rewind()
      onUserPointExchangeTeldeDorPointLog = PointLogQueryOnUserPointExchangeTeldeDorPointLogAdapter.fromJson(reader, customScalarAdapters)
    }
    // Every shared field except __typename goes through !!, so a response missing any of them
    // throws a NullPointerException. The fragment properties may stay null.
    return PointLog2(
      __typename = typename,
      id = id!!,
      iconUrl = iconUrl!!,
      date = date!!,
      value = value!!,
      mainText = mainText!!,
      subText = subText!!,
      status = status!!,
      onUserPurchaseItemPointLog = onUserPurchaseItemPointLog,
      onUserPointExchangeAmazonPointLog = onUserPointExchangeAmazonPointLog,
      onUserPointExchangeWaonPointLog = onUserPointExchangeWaonPointLog,
      onQuestClearPointLog = onQuestClearPointLog,
      onUserPointExchangeTeldeDorPointLog = onUserPointExchangeTeldeDorPointLog
    )
  }

  /**
   * Writes the fields in the same order as RESPONSE_NAMES, inside an object whose braces this
   * method does not write.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PointLog2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("iconUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)

    writer.name("date")
    StringAdapter.toJson(writer, customScalarAdapters, value.date)

    writer.name("value")
    // value.value is the entry's Int field, written with IntAdapter to match how fromJson read it.
    IntAdapter.toJson(writer, customScalarAdapters, value.value)

    writer.name("mainText")
    StringAdapter.toJson(writer, customScalarAdapters, value.mainText)

    writer.name("subText")
    StringAdapter.toJson(writer, customScalarAdapters, value.subText)

    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    // No field name is written before a fragment call, so each fragment adapter's output goes into
    // the same JSON object as the shared fields. Null fragments add nothing.
    if (value.onUserPurchaseItemPointLog != null) {
      PointLogQueryOnUserPurchaseItemPointLogAdapter.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.onUserPurchaseItemPointLog
      )
    }

    if (value.onUserPointExchangeAmazonPointLog != null) {
      PointLogQueryOnUserPointExchangeAmazonPointLogAdapter.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.onUserPointExchangeAmazonPointLog
      )
    }

    if (value.onUserPointExchangeWaonPointLog != null) {
      PointLogQueryOnUserPointExchangeWaonPointLogAdapter.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.onUserPointExchangeWaonPointLog
      )
    }

    if (value.onQuestClearPointLog != null) {
      PointLogQueryOnQuestClearPointLogAdapter.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.onQuestClearPointLog
      )
    }

    if (value.onUserPointExchangeTeldeDorPointLog != null) {
      PointLogQueryOnUserPointExchangeTeldeDorPointLogAdapter.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.onUserPointExchangeTeldeDorPointLog
      )
    }
  }
}
