package usecase

import jp.cyrinix.code.model.profile.Profile

/** The user the full-screen ad is requested for: the ad request carries the id and the profile. */
interface OrderDataSource {
    suspend fun fetchOrderData(): OrderData
}

data class OrderData(val userId: Long, val profile: Profile?)
