package app.galtelin2

import jp.cyrinix.code.model.review.ReviewKind

/** Events the image pager screen sends to its view model. */
sealed class GalteLinEvent {
    data class LoadEvent(val commodityId: Long, val kind: ReviewKind, val selectedId: Long) : GalteLinEvent()
}
