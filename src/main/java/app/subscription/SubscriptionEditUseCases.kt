/*
 * Implements three subscription edit steps: loading the edit screen's starting data, choosing the
 * expense and detail categories, and adding a new subscription. Loading reads from the
 * repositories unless saved values are passed in. Saving turns the screen's fields into one
 * addSubscription call. The category step reads no repository and only compares ids.
 */
package app.subscription

import app.repository.IncomeV2Repository
import app.repository.SubscriptionRepository2
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription
import jp.cyrinix.code.model.subscription.DisplaySubscription
import kotlin.math.abs

/** Loads the income categories and, for an id other than 0, the subscription; a saved working copy wins. */
class RepositorySubscriptionEditLoadUseCase(
    private val subscriptionRepository: SubscriptionRepository2,
    private val incomeRepository: IncomeV2Repository,
) : SubscriptionEditLoadUseCase {
    override suspend fun execute(
        id: Long,
        originalDisplaySubscription: DisplaySubscription?,
        working: DisplaySubscription?,
        employmentMonths: List<IncomeV2Category>?,
        stateChilds: List<SpendingCategory>?,
    ): SubscriptionEditLoadUseCase.Result {
        // Saved income categories skip the repository read. Otherwise the categories are read even
        // when a working copy is returned next.
        val incomeCategories = employmentMonths ?: incomeRepository.listCategories()
        // A working copy is returned as it is, together with the saved child categories, or an
        // empty list if there are none.
        if (working != null) {
            return SubscriptionEditLoadUseCase.Result(originalDisplaySubscription, working, incomeCategories, stateChilds.orEmpty())
        }
        // Id 0 means a new subscription: a blank DisplaySubscription with no original and no
        // detail choices.
        if (id == 0L) {
            return SubscriptionEditLoadUseCase.Result(null, DisplaySubscription(), incomeCategories, emptyList())
        }
        val s = subscriptionRepository.fetchSubscription(id)
        // The price is shown as an absolute value, so an expense stored as -500 shows as 500 in
        // the editor.
        val input = DisplaySubscription(
            type = s.type,
            interval = s.interval,
            dayOfWeek = s.dayOfWeek,
            dayOfMonth = s.dayOfMonth,
            holidayCope = s.holidayCope,
            price = CalculatorValue(abs(s.price)),
            incomeCategory = s.incomeCategory,
            expenseCategory = s.spendingCategory,
            startDate = s.startDate,
            endDate = s.endDate,
        )
        // The same object serves as both the original and the working copy. The detail choices are
        // the stored expense category's children, or empty if it has none.
        return SubscriptionEditLoadUseCase.Result(input, input, incomeCategories, s.spendingCategory?.children.orEmpty())
    }
}

/** A picked expense category offers its children as detail categories; the detail stays while the category does. */
class ChildrenSubscriptionEditSetExpenseCategoryUseCase : SubscriptionEditSetExpenseCategoryUseCase {
    override suspend fun execute(
        event: SpendingCategory,
        mother: SpendingCategory?,
        current: SpendingCategory?,
    ): SubscriptionEditSetExpenseCategoryUseCase.Result {
        // The current detail is kept only when the picked category has the previous category's id
        // and still lists that detail among its children. For example, picking category 3 again
        // with detail 31 under it keeps 31, and picking 4 clears it.
        val detail = current?.takeIf { mother?.id == event.id && event.children.any { it.id == current.id } }
        return SubscriptionEditSetExpenseCategoryUseCase.Result(event, detail, event.children)
    }
}

/** Adds a subscription through the repository: an expense as a negative price on its category, an income on its income category. */
class RepositorySubscriptionSaveUseCase(private val subscriptionRepository: SubscriptionRepository2) : SubscriptionSaveUseCase {
    override suspend fun execute(
        type: Subscription.Type,
        interval: Subscription.Interval,
        dayOfWeek: Int?,
        dayOfMonth: Int?,
        holidayCope: Subscription.HolidayCope,
        price: Int,
        incomeCategory: IncomeV2Category?,
        expenseCategory: SpendingCategory?,
        detailCategory: SpendingCategory?,
        startDate: YMD,
        endDate: YMD,
    ) {
        // Only the day field that matches the interval is stored: weekly drops dayOfMonth, monthly
        // drops dayOfWeek, and any other interval stores neither.
        val w = if (interval == Subscription.Interval.WEEKLY) dayOfWeek else null
        val d = if (interval == Subscription.Interval.MONTHLY) dayOfMonth else null
        when (type) {
            // An expense goes on the detail category if one is set, otherwise on the main
            // category. Its price is forced negative, so 500 and -500 both store -500.
            Subscription.Type.EXPENSE -> subscriptionRepository.addSubscription(
                interval, w, d, holidayCope, -abs(price), null, detailCategory ?: expenseCategory, startDate, endDate,
            )
            // An income is stored as a positive amount with no expense category.
            Subscription.Type.INCOME -> subscriptionRepository.addSubscription(
                interval, w, d, holidayCope, abs(price), incomeCategory, null, startDate, endDate,
            )
        }
    }
}
