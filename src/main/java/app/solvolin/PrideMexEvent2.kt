package app.solvolin

import jp.cyrinix.code.model.pridemex.PrideMexItem
import jp.cyrinix.code.model.pridemex.PrideMexReviewEditV2Data
import jp.cyrinix.code.model.pridemex.PrideMexTab

/**
 * Sealed, so every event has to be declared here, and a when over it must cover each subclass or
 * have an else branch.
 */
sealed class PrideMexEvent2 {
    data class OnCreate(val fromPurchaseRegistration: Boolean, val launched: Boolean) :
        PrideMexEvent2()

    data object OnClickCamera : PrideMexEvent2()

    data object OnClickAlbum : PrideMexEvent2()

    data class InputKeyword(val keyword: String) : PrideMexEvent2()

    data class Search(val keyword: String) : PrideMexEvent2()

    data class OnClickTab(val tab: PrideMexTab) : PrideMexEvent2()

    /**
     * The tab travels with the offset, so equal offsets on different tabs give unequal events.
     */
    data class Load(val tab: PrideMexTab, val offset: Int) : PrideMexEvent2()

    data class OnScroll(val tab: PrideMexTab, val visibleIndexes: List<Int>) :
        PrideMexEvent2()

    data class OnClickNoScoreListItem(val purchaseItem: PrideMexItem) : PrideMexEvent2()

    data object OnDialogDismiss : PrideMexEvent2()

    data class OnClickAlreadyScoredListItem(val commodityId: Long, val itemId: Long) :
        PrideMexEvent2()

    data class ShowCodeCoinGetAnimation(val coin: Int) : PrideMexEvent2()

    /**
     * data is nullable, so this event can arrive without review edit data.
     */
    data class OnCodeCoinGetAnimationEnd(val data: PrideMexReviewEditV2Data?) :
        PrideMexEvent2()

    data class OnClickReviewImage(val prideMexItem: PrideMexItem) : PrideMexEvent2()

    data object OnClearBottomSheetContent : PrideMexEvent2()

    data class OnClickHeaderImage(val imageUrl: String) : PrideMexEvent2()

    data object OnReviewImageDeleted : PrideMexEvent2()

    data class OnClickHeaderEdit(val expenseId: Long) : PrideMexEvent2()

    data object OnClickLikesFromSomeone : PrideMexEvent2()

    data class OnClickReviewsByOthers(val commodityId: Long, val itemId: Long) : PrideMexEvent2()

    data class OnEvaluated(
        val commodityId: Long,
        val itemId: Long,
        val coin: Int,
        val imageUrl: String,
        val makerName: String,
        val commodityName: String,
        val barcode: String,
        val score: Int,
    ) : PrideMexEvent2()
}
