package app.commodityinfo

import jp.cyrinix.code.R

/** Resource ids of the reader's own review row. */
object Resources {
    object ImageRes {
        val reviewEditIcon = R.drawable.edit
    }

    object StringRes2 {
        val writtenByMeLabel = R.string.p07j_written_by_me
        val editReviewLabel = R.string.p07j_edit_review
    }
}
