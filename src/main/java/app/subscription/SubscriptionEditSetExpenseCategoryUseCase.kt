package app.subscription

import java.io.IOException
import jp.cyrinix.code.model.purchase.SpendingCategory

/**
 * Chooses the expense category and detail category after a category was picked, with the detail
 * categories to offer.
 */
interface SubscriptionEditSetExpenseCategoryUseCase {
    @Throws(IOException::class)
    suspend fun execute(
        event: SpendingCategory,
        mother: SpendingCategory?,
        current: SpendingCategory?,
    ): Result

    data class Result(
        val expenseCategory: SpendingCategory?,
        val detailExpenseCategory: SpendingCategory?,
        val childExpenseCategories: List<SpendingCategory>,
    )
}
