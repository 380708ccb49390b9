/*
 * Models a recurring money entry with a daily, weekly or monthly schedule, a start and end date, a
 * holiday rule, and optional income and spending categories; whether it is income or expense comes
 * from the sign of price.
 */
package jp.cyrinix.code.model.subscription

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory

data class Subscription(
    val id: Long,
    val interval: Interval,
    val dayOfWeek: Int?,
    val dayOfMonth: Int?,
    val holidayCope: HolidayCope,
    val price: Int,
    val incomeCategory: IncomeV2Category?,
    val spendingCategory: SpendingCategory?,
    val startDate: YMD,
    val endDate: YMD
) {
    enum class Interval(val value: String) {
        DAILY("daily"),
        WEEKLY("weekly"),
        MONTHLY("monthly")
    }

    enum class HolidayCope(val value: String) {
        NOT_SPECIFIED("not_specified"),
        SKIP("skip"),
        BACKWARD("backward"),
        FORWARD("forward")
    }

    enum class Type {
        EXPENSE,
        INCOME
    }

    /**
     * Derived on each read: a price of -500 gives EXPENSE, while 0 or any positive price gives
     * INCOME.
     */
    val type get() = if (price < 0) Type.EXPENSE else Type.INCOME
}
