/*
 * Point history list rows, as a sealed hierarchy where each row carries a key and a type name
 * taken from its runtime class. Fixed sections and states are singletons keyed by their own name
 * string, while history entries and date rows are keyed by the data they wrap.
 */
package pointexchange

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.pointlog.PointLog

sealed class PointHistoryItem(val key: Any) {
    /**
     * Returns the JVM name of the concrete subclass, such as
     * pointexchange.PointHistoryItem$HistoryItem for every HistoryItem, so it tells row kinds
     * apart, not single rows.
     */
    fun getTypeName(): Any = this::class.java.name

    object AboutSectionItem : PointHistoryItem("AboutSectionItem")

    data class AccountSectionItem(val dAccountNumber: String?) : PointHistoryItem("AccountSectionItem")

    data class AssetSectionItem(val approvedTamaruPoint: Int) : PointHistoryItem("AssetSectionItem")

    data class ExchangeSectionItem(val registered: Boolean, val approvedTamaruPoint: Int) : PointHistoryItem("ExchangeSectionItem")

    object HistoryBottomSpaceItem : PointHistoryItem("HistoryBottomSpaceItem")

    object HistoryEmptyItem : PointHistoryItem("HistoryEmptyItem")

    /**
     * Keyed by the log's id, so two HistoryItems with equal ids share a key even when their other
     * fields differ.
     */
    data class HistoryItem(val pointLog: PointLog) : PointHistoryItem(pointLog.id)

    object HistoryRetryItem : PointHistoryItem("HistoryRetryItem")

    object HistoryOtherErrorItem : PointHistoryItem("HistoryOtherErrorItem")

    object HistoryProgressItem : PointHistoryItem("HistoryProgressItem")

    object HistorySubtitleItem : PointHistoryItem("HistorySubtitleItem")

    object RateSectionItem : PointHistoryItem("RateSectionItem")

    /**
     * Keyed by the YMD value itself, so whether two keys match depends on YMD's equality.
     */
    data class YmdItem(val ymd: YMD) : PointHistoryItem(ymd)
}
