package app.resources

import jp.cyrinix.code.R

/** String resource ids of the household book under the names the code uses. */
object StringIds {
    val incomeLabel = R.string.p08c_income_label
    val spendingLabel = R.string.p08c_spending_label
    val intervalDaily = R.string.intervalDaily
    val intervalWeekly = R.string.intervalWeekly
    val intervalMonthly = R.string.intervalMonthly
    val dayOfWeekSuffix = R.string.p08c_day_of_week_suffix
    val dayOfMonthSuffix = R.string.p08c_day_of_month_suffix
    val subscriptionPeriod = R.string.p08c_subscription_period
}
