package usecase

import app.preference.PreferenceStore
import app.repository.ProfileRepository2
import kotlinx.coroutines.flow.first

/** The signed-in user's id and stored profile, for the full-screen ad's request. */
class OrderDataSourceImpl(
    private val preferenceStore: PreferenceStore,
    private val profileRepository: ProfileRepository2,
) : OrderDataSource {
    override suspend fun fetchOrderData(): OrderData =
        OrderData(preferenceStore.getUserId(), profileRepository.load().first())
}
