/*
 * Refreshed subscription items returned after a status update.
 */
package app.subscriptionlist

import app.usecase.subscription.SubscriptionLoadUseCaseHelperResultItem

data class SubscriptionListDeleteUseCaseResult(val items: List<SubscriptionLoadUseCaseHelperResultItem>)
