/*
 * Models input from the screen: OnCreate carries the call parameter, the kind, visibility,
 * register and delete-confirm events carry the ReviewImage to act on, and OnClickDelete, dialog
 * cancel and coin-animation end carry no data.
 */
package app.reviewimage3

import jp.cyrinix.code.model.pridemex.ReviewImage
import jp.cyrinix.code.model.review.ReviewImageKind
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2CallParam

sealed class CoverViewEvent {
    data class OnCreate(val callParam: ReviewImageV2CallParam) : CoverViewEvent()
    data class OnClickKind(val reviewImage: ReviewImage, val kind: ReviewImageKind) : CoverViewEvent()
    data class OnClickIsPublic(val reviewImage: ReviewImage) : CoverViewEvent()
    data class OnClickRegister(val reviewImage: ReviewImage) : CoverViewEvent()
    data object OnClickDelete: CoverViewEvent()
    data class OnPositiveAtConfirmDeleteDialog(val reviewImage: ReviewImage) : CoverViewEvent()
    data object OnCancelAtConfirmDeleteDialog: CoverViewEvent()
    data object OnCodeCoinGetAnimationEnd: CoverViewEvent()
}
