/*
 * Declares a suspending load of all subscription items with their icon categories.
 */
package app.usecase.subscription

interface Fetcher {
    suspend fun fetch(): SubscriptionLoadUseCaseHelperResult
}
