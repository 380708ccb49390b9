/*
 * Immutable UI state for a two-tab review list screen, holding the search keyword fields, separate
 * paging state for each tab, an optional bottom sheet and one overlay cover. The selectedTab value
 * decides which tab state currentTabState returns through getTabState. The defaults start on the
 * ALL tab with its state marked selected, with no sheet and no cover.
 */
package app.solvolin

import app.ui.compose.CoinEvent
import jp.cyrinix.code.model.pridemex.PrideMexReviewEditV2Data
import jp.cyrinix.code.model.pridemex.PrideMexTab

data class PrideMexListV2State(
    val hasLikeBadge: Boolean = false,
    val toolbarIcon: ReviewTabType = ReviewTabType.NONE,
    val selectedTab: PrideMexTab = PrideMexTab.ALL,
    val allTabState: PrideMexListV2TabState = PrideMexListV2TabState(selected = true),
    val unreviewedTabState: PrideMexListV2TabState = PrideMexListV2TabState(),
    val keyword: String = "",
    val requestedKeyword: String = "",
    val nextIndex: Int? = null,
    val previousIndex: Int? = null,
    val bottomSheetContents: BottomSheetContent? = null,
    val reviewEditV2: PrideMexReviewEditV2Data? = null,
    val cover: CoverState = CoverState.Nothing,
    val isSearchEnabled: Boolean = false
) {
    /**
     * Only one sheet can be shown, because bottomSheetContents holds a single value, and null
     * means none is open.
     */
    sealed class BottomSheetContent {
        data class Evaluate(
            val commodityId: Long,
            val itemId: Long,
            val coin: Int,
            val imageUrl: String,
            val makerName: String,
            val commodityName: String,
            val barcode: String
        ) : BottomSheetContent()

        data object SelectPhotoSource : BottomSheetContent()
    }

    /**
     * Overlays exclude each other because cover holds one value; Nothing, the default, means no
     * popup, dialog or progress is shown.
     */
    sealed class CoverState {
        data class CodeCoinPopup(
            val popupState: CoinEvent
        ) : CoverState()

        data object NetworkErrorDialog : CoverState()
        data object Nothing : CoverState()
        data object Progress : CoverState()
    }

    /**
     * Computed on each read, so it always follows selectedTab.
     */
    val currentTabState: PrideMexListV2TabState
        get() = getTabState(selectedTab)

    /**
     * Exhaustive over both tabs, so adding a PrideMexTab value fails to compile until it is
     * mapped here.
     */
    fun getTabState(selectedTab: PrideMexTab): PrideMexListV2TabState =
        when (selectedTab) {
            PrideMexTab.ALL -> allTabState
            PrideMexTab.UNREVIEWED -> unreviewedTabState
        }
}
