package app.resources

import jp.cyrinix.code.R

/** String ids of the coin hub's coin-consume rows. */
object AppStrings {
    val coinAmountLabel = R.string.p09g_coin_amount_label
    val expandLabel = R.string.p09g_expand_label
}
