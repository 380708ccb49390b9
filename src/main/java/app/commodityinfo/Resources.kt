package app.commodityinfo

import jp.cyrinix.code.R

/** Resource ids of the reader's own review row. */
object Resources {
    object ImageRes {
        val reviewEditIcon = R.drawable.edit
    }

    object StringRes2 {
        val writtenByMeLabel = R.string.written_by_me
        val editReviewLabel = R.string.edit_review
    }
}
