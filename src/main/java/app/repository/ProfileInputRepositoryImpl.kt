/*
 * Sends the edited profile to the remote profile API as an update request, then marks basic
 * profile input as done in preferences.
 */
package app.repository

import app.preference.PreferenceStore
import data.remote.UserProfileApi
import jp.cyrinix.code.api.request.profile.UserProfileUpdateRequest
import jp.cyrinix.code.model.profile.ProfileInputData

class ProfileInputRepositoryImpl(
    private val remoteDataStore: UserProfileApi,
    private val pref: PreferenceStore
) : ProfileRepository {
    override suspend fun updateProfile(profile: ProfileInputData) {
        val request = UserProfileUpdateRequest(
            sexId = profile.sexId,
            bornAt = profile.bornAt,
            address1Id = profile.address1Id,
            address2 = profile.address2,
            zipcode = profile.zipCode
        )
        remoteDataStore.updateProfile(request)
        // Runs only after the remote update returns, so a failed update that throws leaves this
        // flag unset.
        pref.setBasicProfileInput(true)
    }
}
