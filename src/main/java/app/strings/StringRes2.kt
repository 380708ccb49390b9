package app.strings

import jp.cyrinix.code.R

/**
 * String resource ids of the review image pager.
 */
object StringRes2 {
    val reviewer_my_review = R.string.reviewer_my_review
    val reviewer_sex_id_2 = R.string.reviewer_sex_id_2
    val reviewer_sex_id_3 = R.string.reviewer_sex_id_3
    val reviewer_sex_default = R.string.reviewer_sex_default
    val reviewer_format = R.string.reviewer_format
}
