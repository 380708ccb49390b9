package app.review.like

/** The tabs of the commodity detail lists: rankings (by purchase or review) and shop prices. */
object RankingTabs {
    enum class RankingTab(val index: Int) {
        BY_PURCHASE(0),
        BY_REVIEW(1)
    }

    enum class SortTab(val index: Int) {
        BY_NEW_ARRIVAL(0),
        BY_LOW_PRICE(1)
    }
}

typealias RankingTab = RankingTabs.RankingTab
typealias SortTab = RankingTabs.SortTab
