/*
 * Keeps the signed-in profile across PreferenceStore (access token, user id) and CODE's profile
 * and user objects (profile data, email); createProfile writes all of them, updateProfile2 skips
 * the token and email, and clearProfile wipes preferences before calling logout.
 */
package app.data.local

import app.preference.PreferenceStore
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.Profile

internal class AuthSessionImpl(
    private val pref: PreferenceStore,
) : ProfileRepository {

    /**
     * True only while a non-empty access token is stored; a stored user id alone does not count.
     */
    override fun hasProfile(): Boolean = pref.getAccessToken().isNotEmpty()

    override fun updateProfile2(profileId: Long, profile: Profile.ProfileData) {
        pref.setUserId(profileId)
        CODE.getProfile().updateProfile(profile)
    }

    override fun deleteProfile(email: String) {
        CODE.getUser().setEMailAddress(email)
    }

    override fun createProfile(
        email: String?,
        accessToken: String,
        profileId: Long,
        profile: Profile.ProfileData

    ) {
        email?.let {
            deleteProfile(it)
        }
        pref.setAccessToken(accessToken)
        pref.setUserId(profileId)
        CODE.getProfile().updateProfile(profile)
    }

    override fun clearProfile() {
        pref.clear()
        CODE.getUser().logout()
    }
}
