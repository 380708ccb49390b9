/*
 * Fetches the subscription list through the Fetcher and wraps its items in a
 * SubscriptionListLoadUseCaseResult; the method is declared to throw IOException.
 */
package app.subscriptionlist

import app.usecase.subscription.Fetcher
import java.io.IOException

class SubscriptionListLoadUseCaseImpl(
    private val subscriptionLoadUseCaseHelper: Fetcher
) : SubscriptionListLoadUseCase {
    @Throws(IOException::class)
    override suspend fun execute(): SubscriptionListLoadUseCaseResult {
        val items = subscriptionLoadUseCaseHelper.fetch()
        return SubscriptionListLoadUseCaseResult(items.items)
    }
}
