/*
 * Holds the items from one fetch, in subscription order.
 */
package app.usecase.subscription

data class SubscriptionLoadUseCaseHelperResult(
    val items: List<SubscriptionLoadUseCaseHelperResultItem>
)
