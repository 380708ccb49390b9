/*
 * Commands the reducer applies: OnCreate and UpdateKind set image fields, UpdateIsPublic flips
 * visibility, and the others each pick one overlay, with ShowCodeCoinGetAnimation carrying the
 * coin count to animate.
 */
package app.reviewimage3

import jp.cyrinix.code.model.pridemex.ReviewImage
import jp.cyrinix.code.model.review.ReviewImageKind

sealed class CoverAction {
    data class OnCreate(val reviewImage: ReviewImage) : CoverAction()
    data class UpdateKind(val kind: ReviewImageKind) : CoverAction()
    data object UpdateIsPublic : CoverAction()
    data object UpdateProgressAsRegister : CoverAction()
    data object UpdateProgressAsUpdate : CoverAction()
    data object UpdateProgressAsDelete : CoverAction()
    data class ShowCodeCoinGetAnimation(val coin: Int) : CoverAction()
    data object ShowConfirmDelete : CoverAction()
    data object DismissCover : CoverAction()
}
