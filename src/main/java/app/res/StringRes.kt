package app.res

import jp.cyrinix.code.R

/**
 * String resource ids of the commodity detail screen.
 */
object StringRes {
    val categoryRankingSubTitle = R.string.p07j_category_ranking_sub_title
    val genderMale = R.string.p07j_gender_male
    val genderFemale = R.string.p07j_gender_female
    val genderOther = R.string.p07j_gender_other
    val reviewerProfile = R.string.p07j_reviewer_profile
}
