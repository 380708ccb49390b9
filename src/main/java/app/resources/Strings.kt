package app.resources

import jp.cyrinix.code.R

/** String ids read by name from the code. */
object Strings {
    // The profile wizard's zip-code step
    val zipcode_not_found = R.string.p04h_zipcode_not_found
    val select_address = R.string.p04h_select_address
    val connection_error = R.string.p04h_connection_error
    val invalid_zipcode = R.string.p04h_invalid_zipcode
    // The search result's banner
    val ad_description = R.string.p10j_ad_description
    val ad_unit_id = R.string.banner_ad_unit_id

    // The search result's rows
    val average_score_format = R.string.p07j_average_score_format
    val review_icon_description = R.string.p07j_review_icon_description
    val review_count_format = R.string.review_count_format
}
