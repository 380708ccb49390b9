/*
 * Models each row kind of a sectioned list: fixed singleton rows, rows wrapping a point log or
 * date, and a row that derives exchange limits from point totals.
 */
package app.pointexchange6

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.pointlog.PointLog

sealed class SectionItem {

    object HeaderSectionItem : SectionItem()

    data class AssetSectionItem(val approvedTamaruPoint: Int) : SectionItem()

    object FooterSectionItem : SectionItem()

    object LoadingSectionItem : SectionItem()

    object ErrorSectionItem : SectionItem()

    object EmptyHistorySectionItem : SectionItem()

    data class HistoryItem(val pointLog: PointLog) : SectionItem()

    object SpacerSectionItem : SectionItem()

    object DividerSectionItem : SectionItem()
    object SeparatorSectionItem : SectionItem()

    data class ExchangePointSectionItem(
        val approvedTamaruPoint: Int,
        val totalExchangeTamaruPoint: Int,
        val largeUnitExchangeGiftCardCount: Int,
        val smallUnitExchangeGiftCardCount: Int
    ) : SectionItem() {
        /**
         * Each check compares the running total with the approved points, e.g. approved 1800 and
         * total 1000 gives minimumReached true, canExchangeLarge false since 2000 exceeds 1800,
         * and canExchangeSmall true since 1500 fits; lazy values are computed once on first read.
         */
        val minimumReached: Boolean by lazy { totalExchangeTamaruPoint >= 500 }
        val canExchangeLarge: Boolean by lazy { totalExchangeTamaruPoint + 1000 <= approvedTamaruPoint }
        val canExchangeSmall: Boolean by lazy { totalExchangeTamaruPoint + 500 <= approvedTamaruPoint }
        val hasLargeCount by lazy { largeUnitExchangeGiftCardCount > 0 }
        val hasSmallCount by lazy { smallUnitExchangeGiftCardCount > 0 }
    }

    data class YmdItem(val ymd: YMD) : SectionItem()
}
