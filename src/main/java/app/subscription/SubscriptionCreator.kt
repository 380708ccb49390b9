/*
 * Declares the update step for an existing subscription. It takes the id, an updateAll flag, and
 * the same schedule, price and category fields as the save step, but no start date.
 */
package app.subscription

import java.io.IOException
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription

/**
 * Stores the edited fields of an existing subscription.
 */
interface SubscriptionCreator {
    /**
     * Suspends while it stores and may throw IOException. The annotation makes the exception
     * visible to Java callers.
     */
    @Throws(IOException::class)
    suspend fun execute(
        id: Long,
        updateAll: Boolean,
        type: Subscription.Type,
        interval: Subscription.Interval,
        dayOfWeek: Int?,
        dayOfMonth: Int?,
        holidayCope: Subscription.HolidayCope,
        price: Int,
        incomeCategory: IncomeV2Category?,
        expenseCategory: SpendingCategory?,
        detailCategory: SpendingCategory?,
        endDate: YMD,
    )
}
