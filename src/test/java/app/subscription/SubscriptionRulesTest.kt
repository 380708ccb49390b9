/*
 * Checks the rules that turn subscription form input into a repository update and server content
 * into a Subscription. The fake repository keeps only the last update's arguments, so each test
 * reads what the creator passed on. The mapper tests cover the sign of the price, dates, holiday
 * handling and which categories survive.
 */
package app.subscription

import app.mapper.SubscriptionMapper
import app.repository.SubscriptionRepository2
import jp.cyrinix.code.api.response.subscription.SubscriptionResponseCategory
import jp.cyrinix.code.api.response.subscription.SubscriptionResponseContent
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubscriptionRulesTest {
    /** Keeps the last update it was asked for. */
    private class Repository : SubscriptionRepository2 {
        /**
         * Holds interval, value, value2, amount, income category and spending category, in that
         * order.
         */
        var update: List<Any?> = emptyList()
        override suspend fun addSubscription(interval: Subscription.Interval, value: Int?, value2: Int?, holidayCope: Subscription.HolidayCope, amount: Int, incomeV2Category: IncomeV2Category?, spendingCategory: SpendingCategory?, startYmd: YMD, endYmd: YMD) = Unit
        override suspend fun fetchSubscription(subscriptionId: Long): Subscription = throw UnsupportedOperationException()
        override suspend fun fetchSubscriptions(): List<Subscription> = emptyList()
        override suspend fun updateSubscriptionStatus(subscriptionId: Long, isPaused: Boolean) = Unit
        override suspend fun updateSubscription(subscriptionId: Long, isPaused: Boolean, interval: Subscription.Interval, value: Int?, value2: Int?, holidayCope: Subscription.HolidayCope, amount: Int, incomeV2Category: IncomeV2Category?, spendingCategory: SpendingCategory?, startYmd: YMD) {
            update = listOf(interval, value, value2, amount, incomeV2Category, spendingCategory)
        }
    }

    private val food = SpendingCategory(1, "食費", null, null, 1, "default", null, null, emptyList())
    private val lunch = SpendingCategory(11, "外食", null, null, 2, "default", null, null, emptyList())
    private val salary = IncomeV2Category(1, "給与")

    @Test
    fun expenseIsStoredNegativeUnderItsDetailCategoryAndKeepsOnlyTheWeekday() = runBlocking {
        val repository = Repository()
        // The arguments are subscription id 7, not paused, then type, interval, value 3, value2
        // 15, holiday rule, amount 500, income category, parent category, detail category and
        // start date.
        RepositorySubscriptionCreator(repository).execute(
            7, false, Subscription.Type.EXPENSE, Subscription.Interval.WEEKLY, 3, 15,
            Subscription.HolidayCope.SKIP, 500, salary, food, lunch, YMD(2026, 1, 1))

        // Weekly keeps value 3 and drops value2 15. The expense 500 becomes -500, the income
        // category is dropped, and the detail category lunch is stored rather than food.
        assertEquals(listOf(Subscription.Interval.WEEKLY, 3, null, -500, null, lunch), repository.update)
    }

    @Test
    fun incomeIsStoredPositiveWithoutSpendingCategoryAndMonthlyKeepsOnlyTheDay() = runBlocking {
        val repository = Repository()
        RepositorySubscriptionCreator(repository).execute(
            7, false, Subscription.Type.INCOME, Subscription.Interval.MONTHLY, 3, 25,
            Subscription.HolidayCope.BACKWARD, -300000, salary, food, null, YMD(2026, 1, 1))

        // Monthly drops value 3 and keeps day 25. The income -300000 becomes 300000, salary is
        // kept, and no spending category is stored.
        assertEquals(listOf(Subscription.Interval.MONTHLY, null, 25, 300000, salary, null), repository.update)
    }

    @Test
    fun serverSubscriptionReadsDatesAndDropsTheIncomeCategoryOfAnExpense() {
        // The content holds id 4, monthly interval, day 27, forward holiday rule, the given price
        // and an income category. Its start is a timestamp with an offset and its end a plain
        // date.
        fun content(price: Int) = SubscriptionResponseContent(
            4, "monthly", null, 27, "forward", price, SubscriptionResponseCategory(1, "給与"), null,
            "2026-04-27T00:00:00+09:00", "2027-03-31")

        // A negative price makes an expense, and the content's income category is dropped. The
        // start date comes from the timestamp's date part, and "forward" maps to FORWARD.
        val expense = SubscriptionMapper.toSubscription(content(-9800), food)
        assertEquals(Subscription.Type.EXPENSE, expense.type)
        assertNull(expense.incomeCategory)
        assertEquals(YMD(2026, 4, 27), expense.startDate)
        assertEquals(YMD(2027, 3, 31), expense.endDate)
        assertEquals(Subscription.HolidayCope.FORWARD, expense.holidayCope)

        // A positive price keeps the content's category, which equals the IncomeV2Category built
        // with the same id and name. formatDate pads month and day to two digits.
        val income = SubscriptionMapper.toSubscription(content(250000), null)
        assertEquals(salary, income.incomeCategory)
        assertEquals("2026-04-07", SubscriptionMapper.formatDate(YMD(2026, 4, 7)))
    }
}
