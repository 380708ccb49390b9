/*
 * Holds subscription creation input: interval, optional day of week or month, price, optional
 * categories, and start and end dates as strings.
 */
package jp.cyrinix.code.api.request.subscription

data class SubscriptionCreateRequest(
    val interval: String,
    val dayOfWeek: Int?,
    val dayOfMonth: Int?,
    val holidayCope: String,
    val price: Int,
    val categoryId: Long?,
    val itemCategoryId: Long?,
    val itemCategoryOrigin: String?,
    val startDate: String,
    val endDate: String
)
