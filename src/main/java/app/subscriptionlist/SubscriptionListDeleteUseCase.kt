package app.subscriptionlist

import java.io.IOException

/**
 * Changes the state of one subscription and returns the list read afterwards.
 */
interface SubscriptionListDeleteUseCase {
    @Throws(IOException::class)
    suspend fun execute(id: Long, deleteAll: Boolean): SubscriptionListDeleteUseCaseResult
}
