/*
 * Sets a subscription's enabled flag through the repository, then refetches the full list so the
 * returned items reflect the change. The update runs before the fetch, and the method is declared
 * to throw IOException.
 */
package app.subscriptionlist

import app.repository.SubscriptionRepository2
import app.usecase.subscription.Fetcher
import java.io.IOException

class SubscriptionListDeleteUseCaseImpl(
    private val repository: SubscriptionRepository2,
    private val subscriptionLoadUseCaseHelper: Fetcher
) : SubscriptionListDeleteUseCase {
    @Throws(IOException::class)
    override suspend fun execute(subscriptionId: Long, isEnabled: Boolean): SubscriptionListDeleteUseCaseResult {
        repository.updateSubscriptionStatus(subscriptionId, isEnabled)
        val result = subscriptionLoadUseCaseHelper.fetch()
        return SubscriptionListDeleteUseCaseResult(
            items = result.items
        )
    }
}
