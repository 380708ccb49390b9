package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.MessageQueryDataAdapter
import app.graphql.adapter.MessageQueryVariablesAdapter

class MessageQuery(val id: String) : Query<MessageQuery.Data2> {
    /**
     * In the document string, \$id is escaped so Kotlin keeps the literal GraphQL variable instead
     * of interpolating this class's id property. The aliases itemDetail, amazonDetail, waonDetail
     * and questDetail give each fragment's detail field its own response key. GraphQL requires
     * fields sharing a key to have the same shape, and the Kotlin holders below use these alias
     * names.
     */
    companion object {
        // GraphQL document of this query
        fun document(): String = "query message(\$id: ID!) { message(id: \$id) { pointLogs { edges { node { __typename id iconUrl date value mainText subText status ... on UserPurchaseItemPointLog { itemDetail: detail { reason claim rejudgeDone checkResultId receiptImages } } ... on UserPointExchangeAmazonPointLog { amazonDetail: detail { code amount expirationDate } } ... on UserPointExchangeWaonPointLog { waonDetail: detail { dlValidLmt } } ... on QuestClearPointLog { questDetail: detail { __typename reason claim rejudgeDone checkResultId ... on UserPurchaseItemPointLogDetail { receiptImages } } } ... on UserPointExchangeTeldeDorPointLog { id } } } } } }"
    }

    /**
     * Matches the operation name written after query in the document.
     */
    override fun name(): String = "message"

    override fun rootField(): CompiledField = rootDataField("Query")

    override fun document(): String = MessageQuery.document()

    /**
     * A fixed 64-character hex literal; editing document() leaves it unchanged.
     */
    override fun id(): String = "517784a153a3209c33362f40209be259adf64b90242a2bd9fbcb1e6c34da0725"

    /**
     * Passes this query itself to MessageQueryVariablesAdapter.toJson. id is the only constructor
     * property, and $id the only variable the document declares.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        MessageQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data2> = MessageQueryDataAdapter.obj()

    /**
     * Equality and hash use only id, so two queries built with the same id are interchangeable as
     * map or set keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageQuery) return false
        if (this.id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    override fun toString(): String {
        return "MessageQuery(id=$id)"
    }

    class Data2(val message: Message2) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data2) return false
            if (this.message != other.message) return false
            return true
        }

        override fun hashCode(): Int {
            return this.message.hashCode()
        }

        /**
         * Prints as Data(...), not Data2(...); Message2 likewise prints as Message(...).
         */
        override fun toString(): String {
            return "Data(message=$message)"
        }
    }

    class Message2(val pointLogs: PointLogs) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Message2) return false
            if (this.pointLogs != other.pointLogs) return false
            return true
        }

        override fun hashCode(): Int {
            return this.pointLogs.hashCode()
        }

        override fun toString(): String {
            return "Message(pointLogs=$pointLogs)"
        }
    }

    class PointLogs(val edges: List<Edge>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PointLogs) return false
            if (this.edges != other.edges) return false
            return true
        }

        /**
         * Null edges hash to 0, while an empty list hashes to 1 under the List contract. The two
         * are also unequal, so "no edges" and "edges: []" stay distinct.
         */
        override fun hashCode(): Int {
            return this.edges?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "PointLogs(edges=$edges)"
        }
    }

    class Edge(val node: Node?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false
            if (this.node != other.node) return false
            return true
        }

        override fun hashCode(): Int {
            return this.node?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Edge(node=$node)"
        }
    }

    /**
     * Each on* property mirrors one inline fragment in the document. GraphQL returns a fragment's
     * fields only when the node's type matches it, so __typename tells which of them can hold
     * data. The scalar fields are non-null, so a node lacking any of them cannot be represented
     * here.
     */
    class Node(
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
            if (other !is Node) return false
            if (this.__typename != other.__typename) return false
            if (this.id != other.id) return false
            if (this.iconUrl != other.iconUrl) return false
            if (this.date != other.date) return false
            if (this.value != other.value) return false
            if (this.mainText != other.mainText) return false
            if (this.subText != other.subText) return false
            if (this.status != other.status) return false
            if (this.onUserPurchaseItemPointLog != other.onUserPurchaseItemPointLog) return false
            if (this.onUserPointExchangeAmazonPointLog != other.onUserPointExchangeAmazonPointLog) return false
            if (this.onUserPointExchangeWaonPointLog != other.onUserPointExchangeWaonPointLog) return false
            if (this.onQuestClearPointLog != other.onQuestClearPointLog) return false
            if (this.onUserPointExchangeTeldeDorPointLog != other.onUserPointExchangeTeldeDorPointLog) return false
            return true
        }

        /**
         * Each field is folded in with a multiplier of 31, in declaration order. Int overflow
         * wraps silently, which does not matter for hashing. Null on* holders contribute 0.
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

        override fun toString(): String {
            return "Node(__typename=${__typename}, id=$id, iconUrl=$iconUrl, date=$date, value=$value, mainText=$mainText, subText=$subText, status=$status, onUserPurchaseItemPointLog=$onUserPurchaseItemPointLog, onUserPointExchangeAmazonPointLog=$onUserPointExchangeAmazonPointLog, onUserPointExchangeWaonPointLog=$onUserPointExchangeWaonPointLog, onQuestClearPointLog=$onQuestClearPointLog, onUserPointExchangeTeldeDorPointLog=$onUserPointExchangeTeldeDorPointLog)"
        }
    }

    /**
     * __typename is selected inside questDetail so the nested fragment on
     * UserPurchaseItemPointLogDetail can be matched. receiptImages sits in
     * onUserPurchaseItemPointLogDetail because the document requests it only under that fragment.
     * The other fields are requested for every detail type.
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
            if (this.__typename != other.__typename) return false
            if (this.reason != other.reason) return false
            if (this.claim != other.claim) return false
            if (this.rejudgeDone != other.rejudgeDone) return false
            if (this.checkResultId != other.checkResultId) return false
            if (this.onUserPurchaseItemPointLogDetail != other.onUserPurchaseItemPointLogDetail) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (reason?.hashCode() ?: 0)
            result = 31 * result + (claim?.hashCode() ?: 0)
            result = 31 * result + (rejudgeDone?.hashCode() ?: 0)
            result = 31 * result + (checkResultId?.hashCode() ?: 0)
            result = 31 * result + (onUserPurchaseItemPointLogDetail?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "QuestDetail(__typename=${__typename}, reason=$reason, claim=$claim, rejudgeDone=$rejudgeDone, checkResultId=$checkResultId, onUserPurchaseItemPointLogDetail=$onUserPurchaseItemPointLogDetail)"
        }
    }

    /**
     * The fragment selects only id, the same field already on Node. This holder therefore carries
     * the node's id when the node is of this type.
     */
    class OnUserPointExchangeTeldeDorPointLog(
        val id: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPointExchangeTeldeDorPointLog) return false
            if (this.id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            return this.id.hashCode()
        }

        override fun toString(): String {
            return "OnUserPointExchangeTeldeDorPointLog(id=$id)"
        }
    }

    class OnUserPointExchangeWaonPointLog(val waonDetail: WaonDetail?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPointExchangeWaonPointLog) return false
            if (this.waonDetail != other.waonDetail) return false
            return true
        }

        override fun hashCode(): Int {
            return this.waonDetail?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnUserPointExchangeWaonPointLog(waonDetail=$waonDetail)"
        }
    }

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
            if (this.reason != other.reason) return false
            if (this.claim != other.claim) return false
            if (this.rejudgeDone != other.rejudgeDone) return false
            if (this.checkResultId != other.checkResultId) return false
            if (this.receiptImages != other.receiptImages) return false
            return true
        }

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

    class AmazonDetail(val code: String?, val amount: Int?, val expirationDate: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AmazonDetail) return false
            if (this.code != other.code) return false
            if (this.amount != other.amount) return false
            if (this.expirationDate != other.expirationDate) return false
            return true
        }

        /**
         * Worked example: AmazonDetail(null, 5, null) starts at 0, then 31*0+5 = 5, then 31*5+0 =
         * 155.
         */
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
     * questDetail is a list, unlike itemDetail. Equality compares it element by element in order,
     * so the same details in another order are unequal.
     */
    class OnQuestClearPointLog(val questDetail: List<QuestDetail>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnQuestClearPointLog) return false
            if (this.questDetail != other.questDetail) return false
            return true
        }

        override fun hashCode(): Int {
            return this.questDetail?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnQuestClearPointLog(questDetail=$questDetail)"
        }
    }

    class OnUserPurchaseItemPointLogDetail(val receiptImages: List<String>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPurchaseItemPointLogDetail) return false
            if (this.receiptImages != other.receiptImages) return false
            return true
        }

        override fun hashCode(): Int {
            return this.receiptImages?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnUserPurchaseItemPointLogDetail(receiptImages=$receiptImages)"
        }
    }

    class WaonDetail(val dlValidLmt: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WaonDetail) return false
            if (this.dlValidLmt != other.dlValidLmt) return false
            return true
        }

        override fun hashCode(): Int {
            return this.dlValidLmt?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "WaonDetail(dlValidLmt=$dlValidLmt)"
        }
    }

    class OnUserPurchaseItemPointLog(val itemDetail: ItemDetail?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPurchaseItemPointLog) return false
            if (this.itemDetail != other.itemDetail) return false
            return true
        }

        override fun hashCode(): Int {
            return this.itemDetail?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnUserPurchaseItemPointLog(itemDetail=$itemDetail)"
        }
    }

    /**
     * Like questDetail, amazonDetail is a list, while the purchase and WAON details are single
     * objects.
     */
    class OnUserPointExchangeAmazonPointLog(val amazonDetail: List<AmazonDetail>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserPointExchangeAmazonPointLog) return false
            if (this.amazonDetail != other.amazonDetail) return false
            return true
        }

        override fun hashCode(): Int {
            return this.amazonDetail?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "OnUserPointExchangeAmazonPointLog(amazonDetail=$amazonDetail)"
        }
    }
}
