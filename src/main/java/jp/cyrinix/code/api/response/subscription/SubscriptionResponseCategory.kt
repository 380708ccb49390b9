/*
 * Holds a category's id and name; contents may nest one or none.
 */
package jp.cyrinix.code.api.response.subscription

data class SubscriptionResponseCategory (
    val id: Long,
    val name: String
)
