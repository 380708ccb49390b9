package app.pointhistory

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogBadgeType

/** One row of the point history list, with the key and content type the lazy list asks for. */
sealed class PointHistoryItem {
    open fun key(): Any = javaClass.simpleName

    fun contentType(): Any = javaClass.simpleName

    data class PointsSummary(val currentPoint: Int, val unapprovedPoint: Int, val shardNumber: Int) : PointHistoryItem()

    data class DateHeader(val date: YMD) : PointHistoryItem() {
        override fun key(): Any = "date-$date"
    }

    data class PointLogRow(val log: PointLog) : PointHistoryItem() {
        enum class ClickType { AMAZON, REJECTED, DOT_MONEY_HISTORY }

        /** The detail a row opens follows its badge; rows without one open nothing. */
        val clickType: ClickType?
            get() = when (PointLogBadgeType.from(log)) {
                PointLogBadgeType.CHECK_AMAZON_GIFT_CARD_NUMBER -> ClickType.AMAZON
                PointLogBadgeType.CHECK_DOT_MONEY_HISTORY -> ClickType.DOT_MONEY_HISTORY
                PointLogBadgeType.REJECTED, PointLogBadgeType.REJUDGING -> ClickType.REJECTED
                else -> null
            }

        override fun key(): Any = "log-${log.id}"
    }

    data object Divider : PointHistoryItem()
    data object EmptyMessage : PointHistoryItem()
    data object ListEnd : PointHistoryItem()
    data object ProgressItem : PointHistoryItem()
    data object NetworkErrorItem : PointHistoryItem()
    data object OtherErrorItem : PointHistoryItem()
}
