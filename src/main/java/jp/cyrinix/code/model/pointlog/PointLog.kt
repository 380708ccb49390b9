/*
 * Models one point log entry as a closed set of variants. Each variant overrides the same seven
 * common fields that are declared abstract at the end of the sealed class. Callers can therefore
 * read those fields on any entry without knowing its kind. Because the hierarchy is sealed, a when
 * over PointLog must cover every variant or add an else branch. The variants differ only in the
 * extra detail they attach: a list, a single nullable detail, or nothing.
 */
package jp.cyrinix.code.model.pointlog

import jp.cyrinix.code.model.YMD

//    広義のポイントログ
sealed class PointLog {
    /**
     * Carries only the common fields, with no attached detail.
     */
    data class Plane(
        override val id: Long,
        override val date: YMD,
        override val iconUrl: String,
        override val mainText: String,
        override val subText: String,
        override val status: PointLogServerStatusEnum,
        override val value: Int,
    ) : PointLog()

    /**
     * Holds a list of details, which may be empty.
     */
    data class QuestClear(
        override val id: Long,
        override val date: YMD,
        override val iconUrl: String,
        override val mainText: String,
        override val subText: String,
        override val status: PointLogServerStatusEnum,
        override val value: Int,
        val details: List<PointLogDetail.Rejudgeable>,
    ) : PointLog()

    /**
     * The detail is nullable, so readers must handle an entry that has none.
     */
    data class PurchaseItem(
        override val id: Long,
        override val date: YMD,
        override val iconUrl: String,
        override val mainText: String,
        override val subText: String,
        override val status: PointLogServerStatusEnum,
        override val value: Int,
        val detail: PointLogDetail.PurchaseItem?,
    ) : PointLog()

    data class PointExchangeAmazon(
        override val id: Long,
        override val date: YMD,
        override val iconUrl: String,
        override val mainText: String,
        override val subText: String,
        override val status: PointLogServerStatusEnum,
        override val value: Int,
        val details: List<PointLogDetail.PointExchangeAmazon>,
    ) : PointLog()

    data class PointExchangeWaon(
        override val id: Long,
        override val date: YMD,
        override val iconUrl: String,
        override val mainText: String,
        override val subText: String,
        override val status: PointLogServerStatusEnum,
        override val value: Int,
        val detail: PointLogDetail.PointExchangeWaon?,
    ) : PointLog()

    data class PointExchangeTeldeDor(
        override val id: Long,
        override val date: YMD,
        override val iconUrl: String,
        override val mainText: String,
        override val subText: String,
        override val status: PointLogServerStatusEnum,
        override val value: Int,
    ) : PointLog()

    /**
     * Data class equality and copy use constructor properties, so the extra details also take part
     * in comparisons.
     */
    abstract val id: Long
    abstract val date: YMD
    abstract val iconUrl: String
    abstract val mainText: String
    abstract val subText: String
    abstract val status: PointLogServerStatusEnum
    abstract val value: Int
}
