/*
 * Holds subscription update input: the creation fields without startDate, plus a nullable
 * updateAll flag.
 */
package jp.cyrinix.code.api.request.subscription

data class SubscriptionUpdateRequest(
    val updateAll: Boolean?,
    val interval: String,
    val dayOfWeek: Int?,
    val dayOfMonth: Int?,
    val holidayCope: String,
    val price: Int,
    val categoryId: Long?,
    val itemCategoryId: Long?,
    val itemCategoryOrigin: String?,
    val endDate: String
)
