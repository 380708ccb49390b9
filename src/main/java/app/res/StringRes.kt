package app.res

import jp.cyrinix.code.R

/**
 * String resource ids of the commodity detail screen.
 */
object StringRes {
    val categoryRankingSubTitle = R.string.category_ranking_sub_title
    val genderMale = R.string.search_gender_male
    val genderFemale = R.string.search_gender_female
    val genderOther = R.string.gender_other
    val reviewerProfile = R.string.reviewer_profile
}
