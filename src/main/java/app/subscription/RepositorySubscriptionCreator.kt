/*
 * Saves a subscription's settings by passing them to the repository's update call. The interval
 * decides which scheduling field is kept. The type decides the amount's sign and which category is
 * sent. An expense stores a spending category, while an income stores an income category.
 */
package app.subscription

import app.repository.SubscriptionRepository2
import java.io.IOException
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription
import kotlin.math.abs

/**
 * Repositoryを呼び出して sub を作成する
 */
class RepositorySubscriptionCreator(private val subscriptionRepository: SubscriptionRepository2): SubscriptionCreator {

    /**
     * Any IOException thrown by the repository is passed on to the caller.
     */
    @Throws(IOException::class)
    override suspend fun execute(
        subscriptionId: Long,
        isEnabled: Boolean,
        type: Subscription.Type,
        interval: Subscription.Interval,
        weekday: Int?,
        dayOfMonth: Int?,
        holidayCope: Subscription.HolidayCope,
        amount: Int,
        incomeCategory: IncomeV2Category?,
        spendingCategory: SpendingCategory?,
        subCategory: SpendingCategory?,
        startDate: YMD
    ) {
        // Only the field the interval uses is kept, and the other is sent as null. For example,
        // WEEKLY with weekday 3 and day of month 15 gives (3, null). DAILY sends neither field.
        val (w, d) = when (interval) {
            Subscription.Interval.DAILY -> Pair(null, null)
            Subscription.Interval.WEEKLY -> Pair(weekday, null)
            Subscription.Interval.MONTHLY -> Pair(null, dayOfMonth)
        }
        // The sign comes from the type, not from the input. An amount of 500 or -500 becomes -500
        // for EXPENSE and 500 for INCOME.
        when (type) {
            Subscription.Type.EXPENSE -> {
                // An expense sends no income category. It sends the subcategory when one is given,
                // and otherwise the main spending category.
                subscriptionRepository.updateSubscription(
                    subscriptionId,
                    isEnabled,
                    interval,
                    w,
                    d,
                    holidayCope,
                    -abs(amount),
                    null,
                    subCategory ?: spendingCategory,
                    startDate,
                )
            }

            Subscription.Type.INCOME -> {
                // An income sends its income category and no spending category, so both spending
                // arguments are ignored.
                subscriptionRepository.updateSubscription(
                    subscriptionId,
                    isEnabled,
                    interval,
                    w,
                    d,
                    holidayCope,
                    abs(amount),
                    incomeCategory,
                    null,
                    startDate,
                )
            }
        }
    }
}
