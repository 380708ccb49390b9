/*
 * Reads and writes PointLogQuery's quest detail object as QuestDetail. Only __typename is
 * required; reason, claim, rejudgeDone and checkResultId are nullable and stay null when absent.
 * After the shared fields, the single possible fragment, UserPurchaseItemPointLogDetail, is parsed
 * by rewinding the reader when the typename matches. When that fragment is present, toJson writes
 * its fields into the same object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery.OnUserPurchaseItemPointLogDetail
import app.apollo.PointLogQuery.QuestDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object PointLogQueryQuestDetailAdapter : Adapter<QuestDetail> {
  /**
   * This index order drives the when below: 0 is __typename and 4 is checkResultId.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "reason", "claim", "rejudgeDone",
      "checkResultId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      QuestDetail {
    var typename: String? = null
    var reason: String? = null
    var claim: String? = null
    // Read with NullableBooleanAdapter, so rejudgeDone can end up true, false or null.
    var rejudgeDone: Boolean? = null
    var checkResultId: String? = null
    var onUserPurchaseItemPointLogDetail: OnUserPurchaseItemPointLogDetail? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> claim = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> rejudgeDone = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> checkResultId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is the one field that must be present, because the fragment choice depends on it.
    // If it is missing, an IllegalStateException is thrown.
    check(typename != null) {
      "__typename was not found"
    }
    // A matching fragment re-reads the same object from the start
    if (possibleTypes("UserPurchaseItemPointLogDetail").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext,
        null)) {
      // Rewinding lets PointLogQueryOnUserPurchaseItemPointLogDetailAdapter read the fields that the loop above already consumed.
      reader.rewind()
      onUserPurchaseItemPointLogDetail = PointLogQueryOnUserPurchaseItemPointLogDetailAdapter.fromJson(reader, customScalarAdapters)
    }
    // No !! appears here, so absent optional keys simply yield nulls.
    // onUserPurchaseItemPointLogDetail is non-null only when the typename was
    // UserPurchaseItemPointLogDetail.
    return QuestDetail(
      __typename = typename,
      reason = reason,
      claim = claim,
      rejudgeDone = rejudgeDone,
      checkResultId = checkResultId,
      onUserPurchaseItemPointLogDetail = onUserPurchaseItemPointLogDetail
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: QuestDetail,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("reason")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)

    writer.name("claim")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.claim)

    writer.name("rejudgeDone")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rejudgeDone)

    writer.name("checkResultId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkResultId)

    // The fragment adapter writes straight into the current object with no field name first, so
    // its fields sit beside checkResultId. When the fragment is null, nothing more is written.
    if (value.onUserPurchaseItemPointLogDetail != null) {
      PointLogQueryOnUserPurchaseItemPointLogDetailAdapter.toJson(
          writer = writer,
          customScalarAdapters = customScalarAdapters,
          value = value.onUserPurchaseItemPointLogDetail
      )
    }
  }
}
