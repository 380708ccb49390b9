/*
 * Connects the remote profile service with a local store. Updates go straight to the remote
 * service. The local copy is refreshed from the remote profile and is read back as a flow of
 * domain profiles.
 */
package app.repository

import app.data.local.ReceiptSource
import app.db.entity.LocalProfile
import app.mapper.ProfileMapper
import data.remote.ProfileService
import jp.cyrinix.code.api.request.profile.UpdateProfilePexRequest
import jp.cyrinix.code.api.request.profile.UpdateProfilePexRequestItem
import jp.cyrinix.code.api.request.profile.UpdateProfileWaonRequest
import jp.cyrinix.code.api.request.profile.UpdateProfileWaonRequestItem
import jp.cyrinix.code.model.profile.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileRepositoryImpl(
    private val remoteDataStore: ProfileService,
    private val localDataStore: ReceiptSource
) : ProfileRepository2 {

    override suspend fun clearProfile() {
        // Fetches the current remote profile, maps it to its local form and saves it through
        // saveReceipt. The remote fetch finishes before anything is saved, so a failing fetch
        // leaves the local copy unchanged.
        localDataStore.saveReceipt(
            ProfileMapper.toLocal(
                remoteDataStore.fetchProfile()
            )
        )
    }

    override fun observeLoading() = localDataStore.observeGuideDisplayed()

    override suspend fun saveProfile(profile: Profile) {
        remoteDataStore.updateProfile(ProfileMapper.toUpdateRequest(profile))
    }

    override suspend fun changeNickname(nickname: String) {
        // A nickname change goes through the Pex update endpoint, wrapped in a request item.
        remoteDataStore.updatePexProfile(
            UpdateProfilePexRequest(
                UpdateProfilePexRequestItem(nickname)
            )
        )
    }

    override suspend fun changeAvatar(avatarUri: String) {
        // An avatar change goes through the Waon update endpoint instead of updateProfile.
        remoteDataStore.updateWaonProfile(
            UpdateProfileWaonRequest(
                UpdateProfileWaonRequestItem(avatarUri)
            )
        )
    }

    /**
     * Mapping is lazy: nothing is read from the local store until the returned flow is collected.
     */
    override fun load(): Flow<Profile?> {
        val sourceFlow = localDataStore.load()
        return ProfileFlow(sourceFlow)
    }

    // Maps each stored local profile to the domain profile, passing null through.
    private class ProfileFlow(
        private val localFlow: Flow<LocalProfile?>
    ) : Flow<Profile?> {
        override suspend fun collect(collector: FlowCollector<Profile?>) {
            // Each collect starts a new collection of the local flow, so every collector gets its
            // own mapped stream.
            localFlow.collect(ProfileMapCollector(collector))
        }

        private class ProfileMapCollector(
            private val delegate: FlowCollector<Profile?>
        ) : FlowCollector<LocalProfile?> {
            override suspend fun emit(value: LocalProfile?) {
                // Each value is emitted to the downstream collector in upstream order before the
                // next local value is taken.
                delegate.emit(value?.let(ProfileMapper::toProfile))
            }
        }
    }
}
