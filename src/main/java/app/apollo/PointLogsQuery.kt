/*
 * Defines an Apollo GraphQL query that fetches one cursor-paged page of point-log entries, along
 * with the read-only result tree that the response is decoded into. PointLogsQueryVariablesAdapter
 * writes the variables from this object's properties. PointLogsQueryDataAdapter parses the
 * response into Data2, then PointLogs, then a list of Edge, then Node. Each Node carries one
 * nullable holder for each inline fragment in the document. Every class hand-writes equals,
 * hashCode and toString over all of its constructor properties, so instances with equal fields
 * compare and hash equal.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.PointLogsQueryVariablesAdapter
import app.graphql.adapter.PointLogsQueryDataAdapter
import format.PointLogFilter
import format.PointLogSort

/**
 * typeName and first are required. The other four variables all default to the same Optional.Absent value.
 * The document declares $typeName as TypeNameEnum and $reasonableType as ReasonableTypeEnum, while
 * the Kotlin types are PointLogFilter and PointLogSort, so renaming or retyping a property has to
 * stay in step with the document.
 */
class PointLogsQuery(val typeName: PointLogFilter, val reasonableType: Optional<PointLogSort> = Optional.Absent, val first: Int, val last: Optional<Int> = Optional.Absent, val after: Optional<String> = Optional.Absent, val before: Optional<String> = Optional.Absent) : Query<PointLogsQuery.Data2> {
    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter reads this instance's properties, so adding a variable means adding a
        // property here, a write in the adapter, and an entry in the variable list of document();
        // how Absent values are emitted is decided by the adapter.
        PointLogsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<Data2> = PointLogsQueryDataAdapter.obj()

    // Operation name
    override fun name() = "pointLogs"

    /**
     * Builds the root compiled field from the type name Query; this is the entry point Apollo uses
     * when it walks the operation's fields.
     */
    override fun rootField(): CompiledField = rootDataField("Query")

    // Operation document
    override fun document(): String = PointLogsQuery.document()

    /**
     * This is a fixed string returned as the operation id; it does not depend on the variables, so
     * every instance of this query reports the same id.
     */
    override fun id() = "f497fb3c47441fd8c9b5fff6b91c4250143e89ca9c18061033e79b5d9be1014b"

    /**
     * Two queries are equal only when all six variables match. The Optional values compare through
     * their own equals, so an omitted variable (Absent) is not equal to one that is present with a
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointLogsQuery) return false

        if (typeName != other.typeName) return false
        if (reasonableType != other.reasonableType) return false
        if (first != other.first) return false
        if (last != other.last) return false
        if (after != other.after) return false
        if (before != other.before) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier chain over the same six fields that equals checks, so equal
     * queries get equal hashes; the Int arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
        var result = typeName.hashCode()
        result = 31 * result + reasonableType.hashCode()
        // first is an Int, so it is added as is rather than through hashCode(). For example, if
        // result is 7 here and first is 20, the new result is 7 * 31 + 20 = 237.
        result = 31 * result + first
        result = 31 * result + last.hashCode()
        result = 31 * result + after.hashCode()
        result = 31 * result + before.hashCode()
        return result
    }

    override fun toString(): String {
        // All variables are printed, including the paging cursors, so a logged query shows exactly
        // which page it asked for.
        return "PointLogsQuery(typeName=$typeName, reasonableType=$reasonableType, first=$first, last=$last, after=$after, before=$before)"
    }

    companion object {
        /**
         * Each "$" is escaped so Kotlin does not treat it as a template. The aliases itemDetail,
         * amazonDetail, waonDetail and questDetail are needed because GraphQL cannot merge one
         * detail field that has a different shape in each fragment. That is why Node holds a
         * separate typed holder per fragment. The quest detail selects __typename so that its
         * nested inline fragment can be told apart.
         */
        fun document() = "query pointLogs(\$typeName: TypeNameEnum!, \$reasonableType: ReasonableTypeEnum, \$first: Int!, \$last: Int, \$after: String, \$before: String) { pointLogs(after: \$after, before: \$before, first: \$first, last: \$last, typeName: \$typeName, reasonableType: \$reasonableType) { edges { node { __typename id iconUrl date value mainText subText status ... on UserPurchaseItemPointLog { itemDetail: detail { reason claim rejudgeDone checkResultId receiptImages } } ... on UserPointExchangeAmazonPointLog { amazonDetail: detail { code amount expirationDate } } ... on UserPointExchangeWaonPointLog { waonDetail: detail { dlValidLmt } } ... on QuestClearPointLog { questDetail: detail { __typename reason claim rejudgeDone checkResultId ... on UserPurchaseItemPointLogDetail { receiptImages } } } ... on UserPointExchangeTeldeDorPointLog { id } } } pageInfo { endCursor hasNextPage } } }"
    }

    /**
     * This is the top-level response object. Its toString prints the name "Data", not the class
     * name, so log output reads as the GraphQL shape.
     */
    class Data2(val pointLogs: PointLogs) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data2) return false

            if (pointLogs != other.pointLogs) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pointLogs.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(pointLogs=$pointLogs)"
        }
    }

    /**
     * Both the edges list and each entry in it are nullable, while pageInfo is not, so the data
     * adapter has to produce page info for every response.
     */
    class PointLogs(val edges: List<Edge?>?, val pageInfo: PageInfo2) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PointLogs) return false

            if (edges != other.edges) return false
            if (pageInfo != other.pageInfo) return false

            return true
        }

        override fun hashCode(): Int {
            // A null list contributes 0, while an empty list hashes as 1 under the List contract.
            // A missing edges field and an empty one therefore hash, and compare, differently.
            var result = edges?.hashCode() ?: 0
            result = 31 * result + pageInfo.hashCode()
            return result
        }

        override fun toString(): String {
            return "PointLogs(edges=$edges, pageInfo=$pageInfo)"
        }
    }

    /**
     * Wraps one list entry; node is nullable, so a consumer has to skip or handle edges that have
     * no node.
     */
    class Edge(val node: Node?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false

            if (node != other.node) return false

            return true
        }

        override fun hashCode(): Int {
            var result = node?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "Edge(node=$node)"
        }
    }

    /**
     * The eight common fields are non-nullable, so the data adapter must supply them for every
     * node. The five on* holders are nullable and map one-to-one onto the five inline fragments in
     * document(), in the same order. typename stores __typename, and toString prints it under that
     * GraphQL name.
     */
    class Node(val typename: String, val id: String, val iconUrl: String, val date: String, val value: Int, val mainText: String, val subText: String, val status: String, val onUserPurchaseItemPointLog: OnUserPurchaseItemPointLog?, val onUserPointExchangeAmazonPointLog: OnUserPointExchangeAmazonPointLog?, val onUserPointExchangeWaonPointLog: OnUserPointExchangeWaonPointLog?, val onQuestClearPointLog: OnQuestClearPointLog?, val onUserPointExchangeTeldeDorPointLog: OnUserPointExchangeTeldeDorPointLog?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false

            if (typename != other.typename) return false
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
         * The Int value is added directly. Each absent fragment holder adds 0 instead of calling
         * hashCode, so two nodes that differ only in which holder is null can still differ in hash
         * because of the position in the chain.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + iconUrl.hashCode()
            result = 31 * result + date.hashCode()
            result = 31 * result + value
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

        override fun toString(): String {
            return "Node(__typename=$typename, id=$id, iconUrl=$iconUrl, date=$date, value=$value, mainText=$mainText, subText=$subText, status=$status, onUserPurchaseItemPointLog=$onUserPurchaseItemPointLog, onUserPointExchangeAmazonPointLog=$onUserPointExchangeAmazonPointLog, onUserPointExchangeWaonPointLog=$onUserPointExchangeWaonPointLog, onQuestClearPointLog=$onQuestClearPointLog, onUserPointExchangeTeldeDorPointLog=$onUserPointExchangeTeldeDorPointLog)"
        }
    }

    /**
     * Holds the aliased itemDetail selection for the UserPurchaseItemPointLog fragment; unlike the
     * Amazon and quest holders, it is a single object, not a list.
     */
    class OnUserPurchaseItemPointLog(val itemDetail: ItemDetail?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPurchaseItemPointLog) return false

            if (itemDetail != other.itemDetail) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemDetail?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "OnUserPurchaseItemPointLog(itemDetail=$itemDetail)"
        }
    }

    /**
     * Every field is nullable, matching the document's selection of reason, claim, rejudgeDone,
     * checkResultId and receiptImages. receiptImages compares element by element through the List
     * equals, and its entries may themselves be null.
     */
    class ItemDetail(val reason: String?, val claim: String?, val rejudgeDone: Boolean?, val checkResultId: String?, val receiptImages: List<String?>?) {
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
         * A null field contributes 0 and then the chain continues. For instance, if every field is
         * null, the result stays 0 all the way through.
         */
        override fun hashCode(): Int {
            var result = reason?.hashCode() ?: 0
            result = 31 * result + (claim?.hashCode() ?: 0)
            result = 31 * result + (rejudgeDone?.hashCode() ?: 0)
            result = 31 * result + (checkResultId?.hashCode() ?: 0)
            result = 31 * result + (receiptImages?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ItemDetail(reason=$reason, claim=$claim, rejudgeDone=$rejudgeDone, checkResultId=$checkResultId, receiptImages=$receiptImages)"
        }
    }

    /**
     * amazonDetail is a nullable list of nullable entries, so the exchange detail for this type
     * arrives as an array rather than a single object.
     */
    class OnUserPointExchangeAmazonPointLog(val amazonDetail: List<AmazonDetail?>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPointExchangeAmazonPointLog) return false

            if (amazonDetail != other.amazonDetail) return false

            return true
        }

        override fun hashCode(): Int {
            var result = amazonDetail?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "OnUserPointExchangeAmazonPointLog(amazonDetail=$amazonDetail)"
        }
    }

    /**
     * All three fields are nullable. amount is an Int? and goes through hashCode() on the boxed
     * value, and expirationDate is kept as an unparsed string.
     */
    class AmazonDetail(val code: String?, val amount: Int?, val expirationDate: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AmazonDetail) return false

            if (code != other.code) return false
            if (amount != other.amount) return false
            if (expirationDate != other.expirationDate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = code?.hashCode() ?: 0
            result = 31 * result + (amount?.hashCode() ?: 0)
            result = 31 * result + (expirationDate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AmazonDetail(code=$code, amount=$amount, expirationDate=$expirationDate)"
        }
    }

    /**
     * Holds the aliased waonDetail selection, which is a single nullable object for this fragment.
     */
    class OnUserPointExchangeWaonPointLog(val waonDetail: WaonDetail?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPointExchangeWaonPointLog) return false

            if (waonDetail != other.waonDetail) return false

            return true
        }

        override fun hashCode(): Int {
            var result = waonDetail?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "OnUserPointExchangeWaonPointLog(waonDetail=$waonDetail)"
        }
    }

    /**
     * The only selected field, dlValidLmt, is kept as a nullable string exactly as received; no
     * parsing or validation happens here.
     */
    class WaonDetail(val dlValidLmt: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WaonDetail) return false

            if (dlValidLmt != other.dlValidLmt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = dlValidLmt?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "WaonDetail(dlValidLmt=$dlValidLmt)"
        }
    }

    /**
     * questDetail is a nullable list of nullable QuestDetail entries, which is the shape the alias
     * has for QuestClearPointLog.
     */
    class OnQuestClearPointLog(val questDetail: List<QuestDetail?>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnQuestClearPointLog) return false

            if (questDetail != other.questDetail) return false

            return true
        }

        override fun hashCode(): Int {
            var result = questDetail?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "OnQuestClearPointLog(questDetail=$questDetail)"
        }
    }

    /**
     * typename is non-nullable because the document selects __typename inside the quest detail.
     * That value lets the nested UserPurchaseItemPointLogDetail fragment be matched, and its
     * receiptImages end up in onUserPurchaseItemPointLogDetail, which is null when there is no
     * match.
     */
    class QuestDetail(val typename: String, val reason: String?, val claim: String?, val rejudgeDone: Boolean?, val checkResultId: String?, val onUserPurchaseItemPointLogDetail: OnUserPurchaseItemPointLogDetail?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuestDetail) return false

            if (typename != other.typename) return false
            if (reason != other.reason) return false
            if (claim != other.claim) return false
            if (rejudgeDone != other.rejudgeDone) return false
            if (checkResultId != other.checkResultId) return false
            if (onUserPurchaseItemPointLogDetail != other.onUserPurchaseItemPointLogDetail) return false

            return true
        }

        /**
         * Same chain as ItemDetail, but it starts from the non-null typename, so two details with
         * all-null fields still hash differently when their type names differ.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (reason?.hashCode() ?: 0)
            result = 31 * result + (claim?.hashCode() ?: 0)
            result = 31 * result + (rejudgeDone?.hashCode() ?: 0)
            result = 31 * result + (checkResultId?.hashCode() ?: 0)
            result = 31 * result + (onUserPurchaseItemPointLogDetail?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "QuestDetail(__typename=$typename, reason=$reason, claim=$claim, rejudgeDone=$rejudgeDone, checkResultId=$checkResultId, onUserPurchaseItemPointLogDetail=$onUserPurchaseItemPointLogDetail)"
        }
    }

    /**
     * Carries only receiptImages, taken from the nested inline fragment inside the quest detail;
     * the list and its entries are both nullable.
     */
    class OnUserPurchaseItemPointLogDetail(val receiptImages: List<String?>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPurchaseItemPointLogDetail) return false

            if (receiptImages != other.receiptImages) return false

            return true
        }

        override fun hashCode(): Int {
            var result = receiptImages?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "OnUserPurchaseItemPointLogDetail(receiptImages=$receiptImages)"
        }
    }

    /**
     * This fragment selects only id, the same field Node already reads, but here it is
     * non-nullable and present only inside this holder.
     */
    class OnUserPointExchangeTeldeDorPointLog(val id: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPointExchangeTeldeDorPointLog) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnUserPointExchangeTeldeDorPointLog(id=$id)"
        }
    }

    /**
     * endCursor is nullable, while hasNextPage is not. The document sends $after to
     * pointLogs(after:), which is where a cursor from an earlier page would go. toString prints
     * "PageInfo", not the class name.
     */
    class PageInfo2(val endCursor: String?, val hasNextPage: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo2) return false

            if (endCursor != other.endCursor) return false
            if (hasNextPage != other.hasNextPage) return false

            return true
        }

        /**
         * With a null endCursor and hasNextPage true, the result is 0 * 31 + 1231 = 1231, since
         * 1231 is the Boolean hash for true.
         */
        override fun hashCode(): Int {
            var result = endCursor?.hashCode() ?: 0
            result = 31 * result + hasNextPage.hashCode()
            return result
        }

        override fun toString(): String {
            return "PageInfo(endCursor=$endCursor, hasNextPage=$hasNextPage)"
        }
    }
}
