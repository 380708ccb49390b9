/*
 * Converts the movementRewardsNoAds object between JSON and MovementRewardsNoAds2, a record of
 * nine required fields. fromJson fills local nullable variables as keys arrive, using Apollo's
 * built-in Boolean and Int adapters, a Date adapter found through customScalarAdapters, and
 * CommodityOptionAdapter for the two type fields. It then builds the object and demands every
 * field. toJson writes the nine keys in list order with the same adapters, so fromJson can read
 * back an object that toJson wrote.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MovementRewardsNoAdsQuery
import app.scalar.CommodityOptionAdapter
import format.CommodityOption
import format.DateFormats
import java.util.Date

object MovementRewardsNoAdsQueryMovementRewardsNoAdsAdapter : Adapter<MovementRewardsNoAdsQuery.MovementRewardsNoAds2> {
  /**
   * Nine names, indices 0 to 8, each match one when branch in fromJson. A new field needs a new name and
   * a new branch together.
   */
  val RESPONSE_NAMES: List<String> = listOf("activateAt", "active", "amountFirst",
      "amountSecond", "bottles", "dailyLimit", "percentageFirst", "typeFirst", "typeSecond")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MovementRewardsNoAdsQuery.MovementRewardsNoAds2 {
    // Each variable is nullable only so the loop can tell whether its key has been seen; the
    // constructor below accepts none of them as null.
    var activateAt: Date? = null
    var active: Boolean? = null
    var amountFirst: Int? = null
    var amountSecond: Int? = null
    var bottles: Int? = null
    var dailyLimit: Int? = null
    var percentageFirst: Int? = null
    var typeFirst: CommodityOption? = null
    var typeSecond: CommodityOption? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // activateAt uses DateFormats.isoDateTimeFormat, and toJson writes it with the same call, so
        // both directions agree.
        0 -> activateAt = customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).fromJson(reader,
            customScalarAdapters)
        1 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The five integer fields share IntAdapter, which reads a JSON number as Int; they differ
        // only in which variable they fill.
        2 -> amountFirst = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> amountSecond = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> bottles = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> dailyLimit = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> percentageFirst = IntAdapter.fromJson(reader, customScalarAdapters)
        // typeFirst and typeSecond are CommodityOption values, read here and written in toJson through
        // CommodityOptionAdapter.
        7 -> typeFirst = CommodityOptionAdapter.fromJson(reader, customScalarAdapters)
        8 -> typeSecond = CommodityOptionAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is forced with !!, so a response lacking any one key fails. For example, one
    // missing only typeSecond reads all the other keys and then throws NullPointerException on the
    // last argument.
    return MovementRewardsNoAdsQuery.MovementRewardsNoAds2(
      activateAt = activateAt!!,
      active = active!!,
      amountFirst = amountFirst!!,
      amountSecond = amountSecond!!,
      bottles = bottles!!,
      dailyLimit = dailyLimit!!,
      percentageFirst = percentageFirst!!,
      typeFirst = typeFirst!!,
      typeSecond = typeSecond!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MovementRewardsNoAdsQuery.MovementRewardsNoAds2,
  ) {
    // The writing order follows RESPONSE_NAMES, but fromJson does not depend on it, since its loop
    // accepts the keys in any order.
    writer.name("activateAt")
    customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).toJson(writer, customScalarAdapters,
        value.activateAt)
    writer.name("active")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("amountFirst")
    IntAdapter.toJson(writer, customScalarAdapters, value.amountFirst)
    writer.name("amountSecond")
    IntAdapter.toJson(writer, customScalarAdapters, value.amountSecond)
    writer.name("bottles")
    IntAdapter.toJson(writer, customScalarAdapters, value.bottles)
    writer.name("dailyLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.dailyLimit)
    writer.name("percentageFirst")
    IntAdapter.toJson(writer, customScalarAdapters, value.percentageFirst)
    writer.name("typeFirst")
    CommodityOptionAdapter.toJson(writer, customScalarAdapters, value.typeFirst)
    writer.name("typeSecond")
    CommodityOptionAdapter.toJson(writer, customScalarAdapters, value.typeSecond)
  }
}
