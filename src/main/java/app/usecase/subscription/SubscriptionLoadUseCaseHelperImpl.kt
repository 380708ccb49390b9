/*
 * Fetches every subscription and pairs each with a category for its icon, keeping the repository's
 * order. A level-3 category is replaced by an entry from a kind-and-id filtered lookup. Any other
 * category, or none, is used as it is. Each lookup is its own suspending call, made one
 * subscription at a time.
 */
package app.usecase.subscription

import java.io.IOException
import app.repository.SpendingCategoryRepository
import app.repository.SubscriptionRepository2

class SubscriptionLoadUseCaseHelperImpl(
    private val subscriptionRepository: SubscriptionRepository2,
    private val spendingCategoryRepository: SpendingCategoryRepository,
) : Fetcher {
    @Throws(IOException::class)
    override suspend fun fetch(): SubscriptionLoadUseCaseHelperResult {
        val items = subscriptionRepository.fetchSubscriptions().map { subscription ->

            val category =
                if (subscription.spendingCategory?.level == 3) {
                    subscription.spendingCategory?.let {
                        // Takes index 1, so a filtered list with fewer than two entries throws
                        // IndexOutOfBoundsException.
                        spendingCategoryRepository.fetchCategoriesFiltered(
                            it.kind,
                            it.id
                        )[1]
                    }
                } else {
                    subscription.spendingCategory
                }

            SubscriptionLoadUseCaseHelperResultItem(
                subscription = subscription,
                iconSpendingCategory = category,
            )
        }
        return SubscriptionLoadUseCaseHelperResult(items = items)
    }
}
