/*
 * Models each list row as one sealed subtype with an id: fixed strings for single rows, the date
 * for date rows and the log entry's id for history rows.
 */
package app.list

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.pointlog.PointLog

sealed class ListItem(val id: Any) {
    /**
     * Gives the runtime class name, so rows of different subtypes stay apart even when their ids
     * are equal.
     */
    val className: Any
        get() = javaClass.name

    data object RateSectionItem : ListItem("RateSectionItem")
    data object ExchangeSectionItem : ListItem("ExchangeSectionItem")
    data object TermsOfUseSectionItem : ListItem("TermsOfUseSectionItem")

    data object HistorySubtitleItem : ListItem("HistorySubtitleItem")

    data class AssetSectionItem(val approvedTamaruPoint: Int) : ListItem("AssetSectionItem")

    data class YmdItem(val ymd: YMD) : ListItem(ymd)
    data class HistoryItem(val pointLog: PointLog) : ListItem(pointLog.id)
    data object HistoryBottomSpaceItem : ListItem("HistoryBottomSpaceItem")
    data object HistoryProgressItem : ListItem("HistoryProgressItem")
    data object HistoryNetworkErrorItem : ListItem("HistoryNetworkErrorItem")
    data object HistoryOtherErrorItem : ListItem("HistoryOtherErrorItem")
    data object HistoryEmptyItem : ListItem("HistoryEmptyItem")
}
