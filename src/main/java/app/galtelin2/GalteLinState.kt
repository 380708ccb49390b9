package app.galtelin2

import jp.cyrinix.code.model.review.UserReview

/**
 * The image pager's state: the reviews it pages through and the page it opens on (-1 when the
 * selected review is not in the list).
 */
data class GalteLinState(
    val reviews: List<UserReview> = emptyList(),
    val index: Int = -1,
)
