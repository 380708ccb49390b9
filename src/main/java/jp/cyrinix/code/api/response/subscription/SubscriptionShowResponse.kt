/*
 * Wraps exactly one subscription content, unlike the list in the index response.
 */
package jp.cyrinix.code.api.response.subscription

data class SubscriptionShowResponse (
    val contents: SubscriptionResponseContent
)
