/*
 * Subscription items produced by the list load use case.
 */
package app.subscriptionlist

import app.usecase.subscription.SubscriptionLoadUseCaseHelperResultItem

data class SubscriptionListLoadUseCaseResult(val items: List<SubscriptionLoadUseCaseHelperResultItem>)
