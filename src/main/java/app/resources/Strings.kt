package app.resources

import jp.cyrinix.code.R

/** String ids read by name from the code. */
object Strings {
    // The profile wizard's zip-code step
    val zipcode_not_found = R.string.zipcode_not_found
    val select_address = R.string.select_address
    val connection_error = R.string.connection_error
    val invalid_zipcode = R.string.invalid_zipcode
    // The search result's banner
    val ad_description = R.string.ad_description
    val ad_unit_id = R.string.banner_ad_unit_id

    // The search result's rows
    val average_score_format = R.string.average_score_format
    val review_icon_description = R.string.review_icon_description
    val review_count_format = R.string.review_count_format
}
