/*
 * Pairs one subscription with its icon category, which may be null, as when the subscription has
 * no category.
 */
package app.usecase.subscription

import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription

data class SubscriptionLoadUseCaseHelperResultItem(
    val subscription: Subscription,
    val iconSpendingCategory: SpendingCategory?
)
