/*
 * Models one GraphQL operation that fetches a single point log by id and maps the reply into plain
 * immutable classes. The query object carries the id variable, hands variable writing and response
 * reading to the two imported adapters, and supplies the query text from its companion. The
 * response nests Data2 → PointLog2, which holds the fields every log has plus one nullable holder
 * per inline fragment, and those holders lead to the detail classes. Every class overrides equals,
 * hashCode and toString field by field, so results compare by value.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.PointLogQueryVariablesAdapter
import app.graphql.adapter.PointLogQueryDataAdapter

class PointLogQuery(val id: String) : Query<PointLogQuery.Data2> {
  // Adapter that reads the response data
  override fun adapter(): Adapter<Data2> = PointLogQueryDataAdapter.obj(false)

  // Operation name
  override fun name(): String = "pointLog"

  override fun rootField(): CompiledField = rootDataField("Query")

  // Writes the query variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this query itself, so the variables adapter reads the id property from it.
    PointLogQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Query document
  override fun document(): String  = QueryText.text()

  /**
   * Equality and hashCode both depend only on id, which keeps the equals/hashCode contract: two
   * queries for the same log are interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PointLogQuery) return false

    if (id != other.id) return false

    return true
  }

  override fun hashCode(): Int = id.hashCode()

  /**
   * Apollo's operation id, a fixed string that is the same for every instance; unrelated to the id
   * property, which is the query variable.
   */
  override fun id(): String =
      "77173cb26b7c6319fbf62cada2bb332a8f000b838f8e85e1b311a6c93bde4d23"

  override fun toString(): String = "PointLogQuery(id=$id)"

  /**
   * Named companion, so document() can call QueryText.text() while the text stays reachable
   * without an instance.
   */
  companion object QueryText {
    /**
     * The backslash before $ stops Kotlin string templating, so the literal GraphQL variable $id
     * is sent. The four fragments that select detail alias it (itemDetail, amazonDetail,
     * waonDetail, questDetail), which gives each shape its own response key and lets the adapter
     * fill a separate property for each.
     */
    fun text(): String = "query pointLog(\$id: ID!) { pointLog(id: \$id) { __typename id iconUrl date value mainText subText status ... on UserPurchaseItemPointLog { itemDetail: detail { reason claim rejudgeDone checkResultId receiptImages } } ... on UserPointExchangeAmazonPointLog { amazonDetail: detail { code amount expirationDate } } ... on UserPointExchangeWaonPointLog { waonDetail: detail { dlValidLmt } } ... on QuestClearPointLog { questDetail: detail { __typename reason claim rejudgeDone checkResultId ... on UserPurchaseItemPointLogDetail { receiptImages } } } ... on UserPointExchangeTeldeDorPointLog { id } } }"
  }

  /**
   * Root of the response; pointLog is non-null, matching the query's top-level selection.
   */
  class Data2(
    val pointLog: PointLog2
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data2) return false

      if (pointLog != other.pointLog) return false

      return true
    }

    override fun hashCode(): Int = pointLog.hashCode()

    override fun toString(): String = "Data(pointLog=$pointLog)"
  }

  /**
   * The fields before the on… properties come from the shared selection and are non-null. Each on…
   * property is nullable because its inline fragment only selects fields for one concrete type
   * named by __typename.
   */
  class PointLog2(
    val __typename: String,
    val id: String,
    val iconUrl: String,
    val date: String,
    val value: Int,
    val mainText: String,
    val subText: String,
    val status: String,
    val onUserPurchaseItemPointLog: OnUserPurchaseItemPointLog?,
    val onUserPointExchangeAmazonPointLog: OnUserPointExchangeAmazonPointLog?,
    val onUserPointExchangeWaonPointLog: OnUserPointExchangeWaonPointLog?,
    val onQuestClearPointLog: OnQuestClearPointLog?,
    val onUserPointExchangeTeldeDorPointLog: OnUserPointExchangeTeldeDorPointLog?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PointLog2) return false

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (iconUrl != other.iconUrl) return false
      if (date != other.date) return false
      if (value != other.value) return false
      if (mainText != other.mainText) return false
      if (subText != other.subText) return false
      if (status != other.status) return false
      if (onUserPurchaseItemPointLog != other.onUserPurchaseItemPointLog) return false
      if (onUserPointExchangeAmazonPointLog != other.onUserPointExchangeAmazonPointLog) return false
      if (onUserPointExchangeWaonPointLog != other.onUserPointExchangeWaonPointLog) return false
      if (onQuestClearPointLog != other.onQuestClearPointLog) return false
      if (onUserPointExchangeTeldeDorPointLog != other.onUserPointExchangeTeldeDorPointLog) return false

      return true
    }

    /**
     * Standard 31-multiplier fold in declaration order, so swapping two field values changes the
     * hash. Nullable fragment holders add 0 when absent. With only the first two terms, __typename
     * hash 7 and id hash 3 give 31*7+3 = 220.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + iconUrl.hashCode()
      result = 31 * result + date.hashCode()
      result = 31 * result + value.hashCode()
      result = 31 * result + mainText.hashCode()
      result = 31 * result + subText.hashCode()
      result = 31 * result + status.hashCode()
      result = 31 * result + (onUserPurchaseItemPointLog?.hashCode() ?: 0)
      result = 31 * result + (onUserPointExchangeAmazonPointLog?.hashCode() ?: 0)
      result = 31 * result + (onUserPointExchangeWaonPointLog?.hashCode() ?: 0)
      result = 31 * result + (onQuestClearPointLog?.hashCode() ?: 0)
      result = 31 * result + (onUserPointExchangeTeldeDorPointLog?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "PointLog(__typename=$__typename, id=$id, iconUrl=$iconUrl, date=$date, value=$value, mainText=$mainText, subText=$subText, status=$status, onUserPurchaseItemPointLog=$onUserPurchaseItemPointLog, onUserPointExchangeAmazonPointLog=$onUserPointExchangeAmazonPointLog, onUserPointExchangeWaonPointLog=$onUserPointExchangeWaonPointLog, onQuestClearPointLog=$onQuestClearPointLog, onUserPointExchangeTeldeDorPointLog=$onUserPointExchangeTeldeDorPointLog)"
  }

  class OnUserPurchaseItemPointLog(
    val itemDetail: ItemDetail?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUserPurchaseItemPointLog) return false

      if (itemDetail != other.itemDetail) return false

      return true
    }

    /**
     * itemDetail is nullable; Kotlin's Any?.hashCode() returns 0 for null, the same result the ?:
     * 0 pattern gives in PointLog2.
     */
    override fun hashCode(): Int = itemDetail.hashCode()

    override fun toString(): String = "OnUserPurchaseItemPointLog(itemDetail=$itemDetail)"
  }

  /**
   * amazonDetail is a list, so equality compares elements pairwise in order, and a null list
   * differs from an empty one.
   */
  class OnUserPointExchangeAmazonPointLog(
    val amazonDetail: List<AmazonDetail>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUserPointExchangeAmazonPointLog) return false

      if (amazonDetail != other.amazonDetail) return false

      return true
    }

    /**
     * List hashCode depends on element order, consistent with the ordered equals above; null gives
     * 0.
     */
    override fun hashCode(): Int = amazonDetail.hashCode()

    override fun toString(): String =
        "OnUserPointExchangeAmazonPointLog(amazonDetail=$amazonDetail)"
  }

  class OnUserPointExchangeWaonPointLog(
    val waonDetail: WaonDetail?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUserPointExchangeWaonPointLog) return false

      if (waonDetail != other.waonDetail) return false

      return true
    }

    override fun hashCode(): Int = waonDetail.hashCode()

    override fun toString(): String =
        "OnUserPointExchangeWaonPointLog(waonDetail=$waonDetail)"
  }

  /**
   * Holds a list of quest details; each element carries its own __typename for the nested
   * fragment.
   */
  class OnQuestClearPointLog(
    val questDetail: List<QuestDetail>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnQuestClearPointLog) return false

      if (questDetail != other.questDetail) return false

      return true
    }

    override fun hashCode(): Int = questDetail.hashCode()

    override fun toString(): String = "OnQuestClearPointLog(questDetail=$questDetail)"
  }

  /**
   * The fragment reselects id, which the outer selection already reads, so this id is the same
   * field as PointLog2.id for that log.
   */
  class OnUserPointExchangeTeldeDorPointLog(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUserPointExchangeTeldeDorPointLog) return false

      if (id != other.id) return false

      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "OnUserPointExchangeTeldeDorPointLog(id=$id)"
  }

  /**
   * Every field is nullable, so an ItemDetail may exist with all values missing.
   */
  class ItemDetail(
    val reason: String?,
    val claim: String?,
    val rejudgeDone: Boolean?,
    val checkResultId: String?,
    val receiptImages: List<String>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ItemDetail) return false

      if (reason != other.reason) return false
      if (claim != other.claim) return false
      if (rejudgeDone != other.rejudgeDone) return false
      if (checkResultId != other.checkResultId) return false
      if (receiptImages != other.receiptImages) return false

      return true
    }

    /**
     * Null fields hash to 0 through Any?.hashCode(), so an ItemDetail with every field null hashes
     * to 0.
     */
    override fun hashCode(): Int {
      var result = reason.hashCode()
      result = 31 * result + claim.hashCode()
      result = 31 * result + rejudgeDone.hashCode()
      result = 31 * result + checkResultId.hashCode()
      result = 31 * result + receiptImages.hashCode()
      return result
    }

    override fun toString(): String =
        "ItemDetail(reason=$reason, claim=$claim, rejudgeDone=$rejudgeDone, checkResultId=$checkResultId, receiptImages=$receiptImages)"
  }

  /**
   * Element type of the amazonDetail list; every field may be null on its own.
   */
  class AmazonDetail(
    val code: String?,
    val amount: Int?,
    val expirationDate: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AmazonDetail) return false

      if (code != other.code) return false
      if (amount != other.amount) return false
      if (expirationDate != other.expirationDate) return false

      return true
    }

    /**
     * Worked example: code null, amount 5, expirationDate null gives 0, then 31*0+5 = 5, then
     * 31*5+0 = 155.
     */
    override fun hashCode(): Int {
      var result = code.hashCode()
      result = 31 * result + amount.hashCode()
      result = 31 * result + expirationDate.hashCode()
      return result
    }

    override fun toString(): String =
        "AmazonDetail(code=$code, amount=$amount, expirationDate=$expirationDate)"
  }

  /**
   * Single nullable field, so two WaonDetail objects with null dlValidLmt are equal and both hash
   * to 0.
   */
  class WaonDetail(
    val dlValidLmt: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WaonDetail) return false

      if (dlValidLmt != other.dlValidLmt) return false

      return true
    }

    override fun hashCode(): Int = dlValidLmt.hashCode()

    override fun toString(): String = "WaonDetail(dlValidLmt=$dlValidLmt)"
  }

  /**
   * __typename is non-null because the query selects it inside questDetail; it decides whether
   * onUserPurchaseItemPointLogDetail is filled.
   */
  class QuestDetail(
    val __typename: String,
    val reason: String?,
    val claim: String?,
    val rejudgeDone: Boolean?,
    val checkResultId: String?,
    val onUserPurchaseItemPointLogDetail: OnUserPurchaseItemPointLogDetail?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is QuestDetail) return false

      if (__typename != other.__typename) return false
      if (reason != other.reason) return false
      if (claim != other.claim) return false
      if (rejudgeDone != other.rejudgeDone) return false
      if (checkResultId != other.checkResultId) return false
      if (onUserPurchaseItemPointLogDetail != other.onUserPurchaseItemPointLogDetail) return false

      return true
    }

    /**
     * Same 31-multiplier fold as PointLog2, so field order matters here too; a missing nested
     * fragment adds 0.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + reason.hashCode()
      result = 31 * result + claim.hashCode()
      result = 31 * result + rejudgeDone.hashCode()
      result = 31 * result + checkResultId.hashCode()
      result = 31 * result + (onUserPurchaseItemPointLogDetail?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "QuestDetail(__typename=$__typename, reason=$reason, claim=$claim, rejudgeDone=$rejudgeDone, checkResultId=$checkResultId, onUserPurchaseItemPointLogDetail=$onUserPurchaseItemPointLogDetail)"
  }

  /**
   * Filled only when a quest detail's __typename matches the inner fragment; it then carries that
   * detail's receiptImages list, which may itself be null.
   */
  class OnUserPurchaseItemPointLogDetail(
    val receiptImages: List<String>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUserPurchaseItemPointLogDetail) return false

      if (receiptImages != other.receiptImages) return false

      return true
    }

    override fun hashCode(): Int = receiptImages.hashCode()

    override fun toString(): String =
        "OnUserPurchaseItemPointLogDetail(receiptImages=$receiptImages)"
  }
}
