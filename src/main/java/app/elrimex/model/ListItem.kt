/*
 * Rows a list can show, each carrying a key for telling items apart. Dated and history rows take
 * their key from their data. Every section, status and spacer row uses a fixed string instead.
 */
package app.elrimex.model

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.pointlog.PointLog

sealed class ListItem(val key: Any) {
    /**
     * The runtime class name, so each subclass and singleton yields a distinct value.
     */
    val typeName: Any
        get() = this::class.java.name

    data class YmdItem(val ymd: YMD) : ListItem(ymd)

    data class HistoryItem(val pointLog: PointLog) : ListItem(pointLog.id)
    /**
     * The key is constant, so two instances with different account numbers still share one key.
     */
    data class AccountSectionItem(val pexAccountNumber: String?) : ListItem("AccountSectionItem")
    data class AssetSectionItem(val approvedTamaruPoint: Int) : ListItem("AssetSectionItem")
    data class ExchangeSectionItem(
        val registered: Boolean,
        val approvedTamaruPoint: Int
    ) : ListItem("ExchangeSectionItem")

    object RateSectionItem : ListItem("RateSectionItem")
    object AboutSectionItem : ListItem("AboutSectionItem")
    object HistoryEmptyItem : ListItem("HistoryEmptyItem")
    object HistoryNetworkErrorItem : ListItem("HistoryNetworkErrorItem")
    object HistoryOtherErrorItem : ListItem("HistoryOtherErrorItem")
    object HistoryProgressItem : ListItem("HistoryProgressItem")
    object HistorySubtitleItem : ListItem("HistorySubtitleItem")
    object HistoryBottomSpaceItem : ListItem("HistoryBottomSpaceItem")
}
