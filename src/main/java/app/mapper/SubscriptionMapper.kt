/*
 * Converts subscriptions between the app's Subscription model and the API's create, update and
 * response shapes. Dates travel as yyyy-MM-dd strings that formatDate writes and parseDate reads
 * back. Interval and holidayCope are sent as their value and matched back by value, and categories
 * are sent as ids, with the spending category's kind as itemCategoryOrigin.
 */
package app.mapper

import jp.cyrinix.code.api.request.subscription.SubscriptionCreateRequest
import jp.cyrinix.code.api.request.subscription.SubscriptionUpdateRequest
import jp.cyrinix.code.api.response.subscription.SubscriptionResponseContent
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription
import java.util.Locale
import kotlin.math.sign

object SubscriptionMapper {
    /**
     * Takes the first yyyy-MM-dd run anywhere in s, so trailing text such as a time part is
     * ignored; a string with no such run makes the !! throw NullPointerException.
     */
    fun parseDate(s: String): YMD {
        val pattern = "([0-9]{4})-([0-9]{2})-([0-9]{2})"
        val matcher = Regex(pattern).find(s)
        val (y, m, d) = matcher!!.destructured
        return YMD(y.toInt(), m.toInt(), d.toInt())
    }

    /**
     * Null categories become null ids and a null origin; both dates are formatted with formatDate.
     */
    fun createRequest(
        interval: Subscription.Interval,
        dayOfWeek: Int?,
        dayOfMonth: Int?,
        holidayCope: Subscription.HolidayCope,
        price: Int,
        incomeCategory: IncomeV2Category?,
        spendingCategory: SpendingCategory?,
        startDate: YMD,
        endDate: YMD,
    ): SubscriptionCreateRequest {
        return SubscriptionCreateRequest(
            interval = interval.value,
            dayOfWeek = dayOfWeek,
            dayOfMonth = dayOfMonth,
            holidayCope = holidayCope.value,
            price = price,
            categoryId = incomeCategory?.id,
            itemCategoryId = spendingCategory?.id,
            itemCategoryOrigin = spendingCategory?.kind,
            startDate = formatDate(startDate),
            endDate = formatDate(endDate),
        )
    }

    /**
     * The spending category comes from the caller, while the income category is rebuilt from the
     * response's own category.
     */
    fun toSubscription(
        subscriptionResponseContent: SubscriptionResponseContent,
        spendingCategory: SpendingCategory?,
    ): Subscription {
        val srcIncomeCategory = subscriptionResponseContent.category
        val id = subscriptionResponseContent.id
        // first throws NoSuchElementException when no enum constant has the response's value; the
        // same holds for holidayCope below.
        val interval = Subscription.Interval.values().first {
            it.value == subscriptionResponseContent.interval
        }
        val dayOfWeek = subscriptionResponseContent.dayOfWeek
        val dayOfMonth = subscriptionResponseContent.dayOfMonth
        val holidayCope = Subscription.HolidayCope.values().first {
            it.value == subscriptionResponseContent.holidayCope
        }
        val price = subscriptionResponseContent.price
        // Only a positive price carries an income category
        val incomeCategory = when {
            // sign is 1 only above zero, so a price of 0 also drops the category.
            subscriptionResponseContent.price.sign != 1 || srcIncomeCategory == null -> null
            else -> IncomeV2Category(id = srcIncomeCategory.id, name = srcIncomeCategory.name)
        }
        val start = parseDate(subscriptionResponseContent.startDate)
        val end = parseDate(subscriptionResponseContent.endDate)

        return Subscription(
            id = id,
            interval = interval,
            dayOfWeek = dayOfWeek,
            dayOfMonth = dayOfMonth,
            holidayCope = holidayCope,
            price = price,
            incomeCategory = incomeCategory,
            spendingCategory = spendingCategory,
            startDate = start,
            endDate = end
        )
    }

    /**
     * Unlike createRequest this carries no start date, and updateAll maps false to null, so the
     * request only ever holds true or null for it.
     */
    fun createUpdateRequest(
        updateAll: Boolean,
        interval: Subscription.Interval,
        dayOfWeek: Int?,
        dayOfMonth: Int?,
        holidayCope: Subscription.HolidayCope,
        price: Int,
        incomeCategory: IncomeV2Category?,
        spendingCategory: SpendingCategory?,
        endDate: YMD,
    ): SubscriptionUpdateRequest {
        return SubscriptionUpdateRequest(
            updateAll = if (updateAll) true else null,
            interval = interval.value,
            dayOfWeek = dayOfWeek,
            dayOfMonth = dayOfMonth,
            holidayCope = holidayCope.value,
            price = price,
            categoryId = incomeCategory?.id,
            itemCategoryId = spendingCategory?.id,
            itemCategoryOrigin = spendingCategory?.kind,
            endDate = formatDate(endDate)
        )
    }

    /**
     * Zero-pads to a four-digit year and two-digit month and day, so month 3 becomes 03;
     * Locale.ROOT keeps ASCII digits whatever the device locale.
     */
    fun formatDate(ymd: YMD): String {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", ymd.year, ymd.month, ymd.day)
    }
}
