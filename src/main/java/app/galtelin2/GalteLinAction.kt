package app.galtelin2

import jp.cyrinix.code.model.review.UserReview

/** Actions of the image pager's store. */
sealed class GalteLinAction {
    data class Loaded(val reviews: List<UserReview>, val index: Int) : GalteLinAction()
}
