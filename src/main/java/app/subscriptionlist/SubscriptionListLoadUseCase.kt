package app.subscriptionlist

import java.io.IOException

/**
 * Loads the subscriptions shown by the subscription list.
 */
interface SubscriptionListLoadUseCase {
    @Throws(IOException::class)
    suspend fun execute(): SubscriptionListLoadUseCaseResult
}
