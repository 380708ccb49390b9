package app.res

import jp.cyrinix.code.R

/**
 * String resource ids of the commodity detail screen.
 */
object StringRes {
    val categoryRankingSubTitle = R.string.p07j_category_ranking_sub_title
}
