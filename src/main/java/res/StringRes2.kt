package res

import jp.cyrinix.code.R

/** String ids of the past-purchase toolbar under the names the code uses. */
object StringRes2 {
    val toolbarBadgeIconDescription = R.string.toolbar_badge_icon_description
    val prideMexTabAll = R.string.pride_mex_tab_all
    val prideMexTabUnreviewed = R.string.pride_mex_tab_unreviewed
}
