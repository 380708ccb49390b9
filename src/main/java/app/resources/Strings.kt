package app.resources

import jp.cyrinix.code.R

/** String ids read by name from the code. */
object Strings {
    // p04h: the profile wizard's zip-code step
    val zipcode_not_found = R.string.p04h_zipcode_not_found
    val select_address = R.string.p04h_select_address
    val connection_error = R.string.p04h_connection_error
    val invalid_zipcode = R.string.p04h_invalid_zipcode
    // p10j: the search result's banner
    val ad_description = R.string.p10j_ad_description
    val ad_unit_id = R.string.banner_ad_unit_id
}
