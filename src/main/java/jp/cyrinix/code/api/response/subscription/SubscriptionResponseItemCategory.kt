/*
 * Holds an item category's id, name and origin; contents may nest one or none.
 */
package jp.cyrinix.code.api.response.subscription

data class SubscriptionResponseItemCategory (
    val id: Long,
    val name: String,
    val origin: String
)
