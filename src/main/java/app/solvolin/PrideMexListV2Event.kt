/*
 * Sealed set of user and lifecycle events for the PrideMex list: creation, camera and album picks,
 * keyword input and search, tab switching, paged loads and scrolling, list item and header clicks,
 * bottom sheet and dialog handling, review image changes, evaluation, and the coin-get animation.
 */
package app.solvolin

import jp.cyrinix.code.model.pridemex.PrideMexItem
import jp.cyrinix.code.model.pridemex.PrideMexReviewEditV2Data
import jp.cyrinix.code.model.pridemex.PrideMexTab

sealed class PrideMexListV2Event {
    /**
     * fromPurchaseRegistration and launched are two separate flags, both passed in when the screen
     * is created.
     */
    data class OnCreate(val fromPurchaseRegistration: Boolean, val launched: Boolean) :
        PrideMexListV2Event()

    data object OnClickCamera : PrideMexListV2Event()

    data object OnClickAlbum : PrideMexListV2Event()

    data class InputKeyword(val keyword: String) : PrideMexListV2Event()

    data class Search(val keyword: String) : PrideMexListV2Event()

    data class OnClickTab(val tab: PrideMexTab) : PrideMexListV2Event()

    /**
     * A load names its tab and a numeric offset, so each tab pages on its own.
     */
    data class Load(val tab: PrideMexTab, val offset: Int) : PrideMexListV2Event()

    /**
     * visibleIndexes lists the positions currently on screen in the given tab's list.
     */
    data class OnScroll(val tab: PrideMexTab, val visibleIndexes: List<Int>) :
        PrideMexListV2Event()

    /**
     * Unscored items carry the whole PrideMexItem, while already scored ones carry only their
     * commodity and item ids.
     */
    data class OnClickNoScoreListItem(val purchaseItem: PrideMexItem) : PrideMexListV2Event()

    data object OnDialogDismiss : PrideMexListV2Event()

    data class OnClickAlreadyScoredListItem(val commodityId: Long, val itemId: Long) :
        PrideMexListV2Event()

    data class ShowCodeCoinGetAnimation(val coin: Int) : PrideMexListV2Event()

    /**
     * data may be null, so the handler for the animation's end must cope with getting no review
     * edit data.
     */
    data class OnCodeCoinGetAnimationEnd(val data: PrideMexReviewEditV2Data?) :
        PrideMexListV2Event()

    data class OnClickReviewImage(val prideMexItem: PrideMexItem) : PrideMexListV2Event()

    data object OnClearBottomSheetContent : PrideMexListV2Event()

    data class OnClickHeaderImage(val imageUrl: String) : PrideMexListV2Event()

    data object OnReviewImageDeleted : PrideMexListV2Event()

    data class OnClickHeaderEdit(val expenseId: Long) : PrideMexListV2Event()

    data object OnClickLikesFromSomeone : PrideMexListV2Event()

    data class OnClickReviewsByOthers(val commodityId: Long, val itemId: Long) : PrideMexListV2Event()

    /**
     * An evaluation carries the commodity's display fields along with its score and coin, so no
     * further lookup is needed after it is posted.
     */
    data class OnEvaluated(
        val commodityId: Long,
        val itemId: Long,
        val coin: Int,
        val imageUrl: String,
        val makerName: String,
        val commodityName: String,
        val barcode: String,
        val score: Int,
    ) : PrideMexListV2Event()
}
