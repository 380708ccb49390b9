/*
 * Subscription list destinations: the add screen, or edit by id with updateAll.
 */
package subscriptionlist

sealed class SubscriptionListNavigation {
    object NavigateToAdd : SubscriptionListNavigation()
    data class NavigateToEdit(val id: Long, val updateAll: Boolean) : SubscriptionListNavigation()
}
