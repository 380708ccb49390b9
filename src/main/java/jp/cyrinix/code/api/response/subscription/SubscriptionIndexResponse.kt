/*
 * Wraps a list of subscription contents as one response body, with no logic.
 */
package jp.cyrinix.code.api.response.subscription

data class SubscriptionIndexResponse (
    val contents: List<SubscriptionResponseContent>
)
