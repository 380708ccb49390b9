package app.apollo

import S.d
import app.graphql.adapter.QuestRecommendStatusAdapter
import java.util.Date

/**
 * Any two instances are equal and share one hash code, since the query has no arguments.
 */
class QuestRecommendStatusQuery : S.I_2<QuestRecommendStatusQuery.Data> {

    override fun id(): String = "2905b3050607b080194fa9e2cfc538106cb3bf2b0bc9f0770e32db434e1d505d"

    override fun d(): String = QuestRecommendStatusQuery.document()

    override fun c(): String = "questRecommendStatus"

    override fun b(): S.b_2<Data> = QuestRecommendStatusAdapter.d()

    /**
     * The document declares no variables, so nothing is written.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2) = Unit

    override fun equals(other: Any?): Boolean = other != null &&
            other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        fun document() = "query questRecommendStatus { questRecommendStatus { recommendation lastModified } }"
    }

    data class Data(
        val questRecommendStatus: QuestRecommendStatus,
    ) : S.D_2.a_2

    /**
     * lastModified may be null, but recommendation must always be present.
     */
    data class QuestRecommendStatus(
        val recommendation: Boolean,
        val lastModified: Date?,
    )
}
