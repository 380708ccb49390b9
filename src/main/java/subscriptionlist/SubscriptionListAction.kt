/*
 * Actions the subscription list screen can send: load or reload, add, edit or delete by
 * subscription id with an apply-to-all flag, cancel delete, dismiss.
 */
package subscriptionlist

sealed class SubscriptionListAction {
    data class Load(val updated: Boolean) : SubscriptionListAction()
    object Reload : SubscriptionListAction()
    object Add : SubscriptionListAction()
    data class Edit(val id: Long, val updateAll: Boolean) : SubscriptionListAction()
    data class Delete(val id: Long, val deleteAll: Boolean) : SubscriptionListAction()
    object CancelDelete : SubscriptionListAction()
    object Dismiss : SubscriptionListAction()
}
