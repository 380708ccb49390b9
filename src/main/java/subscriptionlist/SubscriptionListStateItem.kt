/*
 * Pairs a list row's subscription with its spending category, which may be null.
 */
package subscriptionlist

import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.subscription.Subscription

data class SubscriptionListStateItem(
    val subscription: Subscription,
    val spendingCategory: SpendingCategory?
)
