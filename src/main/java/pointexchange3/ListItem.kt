/*
 * Defines every kind of row the exchange list can hold, each with a key that identifies it across
 * list updates. Section, status and spacer rows pass a fixed string key, so only one row of each
 * kind can be told apart. History rows take their key from the log id and date rows from the date,
 * so several of those can coexist.
 */
package pointexchange3

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.pointlog.PointLog

sealed class ListItem(val key: Any) {
    /**
     * Runtime class name, so rows of different subtypes differ here even when their keys are
     * equal.
     */
    val className: Any
        get() = javaClass.name

    object AboutSectionItem : ListItem("AboutSectionItem")
    data class AccountSectionItem(
        val waonNumber: String?
    ) : ListItem("AccountSectionItem")

    data class AssetSectionItem(
        val approvedTamaruPoint: Int
    ) : ListItem("AssetSectionItem")

    data class BirthdaySectionItem(
        val birthday: YMD
    ) : ListItem("BirthdaySectionItem")

    object HistoryBottomSpaceItem : ListItem("HistoryBottomSpaceItem")
    object HistoryEmptyItem : ListItem("HistoryEmptyItem")
    /**
     * Two logs with the same id get the same key.
     */
    data class HistoryItem(val pointLog: PointLog) : ListItem(pointLog.id)
    object HistoryNetworkErrorItem : ListItem("HistoryNetworkErrorItem")
    object HistoryOtherErrorItem : ListItem("HistoryOtherErrorItem")
    object HistoryProgressItem : ListItem("HistoryProgressItem")
    object HistorySubtitleItem : ListItem("HistorySubtitleItem")
    object RateSectionItem : ListItem("RateSectionItem")

    /**
     * The key is the date object itself, so two date rows match by YMD's own equality.
     */
    data class YmdItem(val ymd: YMD) : ListItem(ymd)
    data class ExchangeSectionItem(
        val registered: Boolean,
        val approvedTamaruPoint: Int
    ) : ListItem("ExchangeSectionItem")
}
