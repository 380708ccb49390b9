package resources

import jp.cyrinix.code.R

/**
 * String resource ids the ad set-up reads.
 */
object AlertStrings {
    val amazon_app_key = R.string.amazon_app_key
}
