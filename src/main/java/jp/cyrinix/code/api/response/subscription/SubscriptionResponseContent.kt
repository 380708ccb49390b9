/*
 * Carries one subscription's fields as plain values; both dates stay unparsed strings, and the two
 * day fields and both categories may be null.
 */
package jp.cyrinix.code.api.response.subscription

data class SubscriptionResponseContent (
    val id: Long,
    val interval: String,
    val dayOfWeek: Int?,
    val dayOfMonth: Int?,
    val holidayCope: String,
    val price: Int,
    val category: SubscriptionResponseCategory?,
    val itemCategory: SubscriptionResponseItemCategory?,
    val startDate: String,
    val endDate: String
)
