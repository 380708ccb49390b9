/*
 * Sealed hierarchy of actions: data objects carry no values and data classes carry them, so a when
 * over ReviewEditAction can be exhaustive without an else branch.
 */
package app.solvolin

import jp.cyrinix.code.model.pridemex.PrideMexCommodityInfoReviewEditData
import jp.cyrinix.code.model.pridemex.PrideMexReviewEditV2Data
import jp.cyrinix.code.model.pridemex.ReviewImage

sealed class ReviewEditAction {
    /**
     * Each data object is a single instance, so every emission of it equals every earlier one.
     */
    data object CallLikeList : ReviewEditAction()
    data object CallAlbum : ReviewEditAction()
    data object ShowReviewImageDeleted : ReviewEditAction()
    data object ShowBottomSheet : ReviewEditAction()
    data object DismissBottomSheet : ReviewEditAction()
    data object HideKeyboard : ReviewEditAction()
    /**
     * Data classes compare by their constructor values, so two actions with the same index are
     * equal.
     */
    data class ScrollAndHideKeyboard(val index: Int) : ReviewEditAction()
    data class CallPrePurchaseEdit(
        val expenseId: Long
    ) : ReviewEditAction()
    data class CallCommodityInfo(
        val commodityId: Long,
        val reviewEdit: PrideMexCommodityInfoReviewEditData
    ) : ReviewEditAction()
    data class CallCamera(val savePath: String) : ReviewEditAction()
    data class CallReviewImage(
        val reviewImage: ReviewImage
    ): ReviewEditAction()
    data class BelmeNexImages(
        val imageUrl: String
    ) : ReviewEditAction()
    data class CallReviewEditV2(
        val data: PrideMexReviewEditV2Data
    ) : ReviewEditAction()
}
