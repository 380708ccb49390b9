package resources

import jp.cyrinix.code.R

/**
 * Date format strings the announcement detail screen shows its published date with.
 */
object ShopPriceListStrings {
    val monthDayFormat = R.string.month_day_format
    val yearMonthDayFormat = R.string.year_month_day_format
}
