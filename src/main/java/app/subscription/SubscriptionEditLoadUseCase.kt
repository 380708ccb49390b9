package app.subscription

import java.io.IOException
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.DisplaySubscription

/**
 * Loads what the subscription edit screen starts from. Values saved before the process died are
 * passed in and win over loaded ones.
 */
interface SubscriptionEditLoadUseCase {
    @Throws(IOException::class)
    suspend fun execute(
        id: Long,
        originalDisplaySubscription: DisplaySubscription?,
        working: DisplaySubscription?,
        employmentMonths: List<IncomeV2Category>?,
        stateChilds: List<SpendingCategory>?,
    ): Result

    data class Result(
        val originalSubscription: DisplaySubscription?,
        val subscription: DisplaySubscription,
        val incomeCategories: List<IncomeV2Category>,
        val childExpenseCategories: List<SpendingCategory>,
    )
}
