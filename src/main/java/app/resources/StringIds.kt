package app.resources

import jp.cyrinix.code.R

/** String resource ids of the household book under the names the code uses. */
object StringIds {
    val incomeLabel = R.string.income_label
    val spendingLabel = R.string.spending_label
    val intervalDaily = R.string.intervalDaily
    val intervalWeekly = R.string.intervalWeekly
    val intervalMonthly = R.string.intervalMonthly
    val dayOfWeekSuffix = R.string.day_of_week_suffix
    val dayOfMonthSuffix = R.string.day_of_month_suffix
    val subscriptionPeriod = R.string.subscription_period
}
