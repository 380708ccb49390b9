package app.resources

import jp.cyrinix.code.R

/** String ids of the coin hub's coin-consume rows and section titles. */
object AppStrings {
    val coinAmountLabel = R.string.coin_amount_label
    val expandLabel = R.string.expand_label
    val upperSectionTitle = R.string.renno_ra_use_coins
    val lowerSectionTitle = R.string.renno_ra_get_coins
    val lowerSectionFirstSubTitle = R.string.renno_ra_by_shopping
    val lowerSectionSecondSubTitle = R.string.renno_ra_other_ways
}
