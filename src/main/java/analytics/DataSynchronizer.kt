/*
 * Copies one snapshot of the stored profile into the shared profile payload and the user email,
 * then passes the repository's loading flag to the preference store. Each source flow is cut to
 * its first value, so combine emits once and collect returns after that single pass.
 */
package analytics

import app.preference.PreferenceStore
import app.repository.ProfileRepository2
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.profile.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take

class DataSynchronizer(val pref: PreferenceStore, val profileRepository: ProfileRepository2) :
    DataSyncer {
    override suspend fun syncProfile() {
        val result =
            combine(profileRepository.load().take(1), profileRepository.observeLoading().take(1)) { profile: Profile?, loading: Boolean -> Pair(profile, loading) }
        result.collect(FlowCollector { value: Pair<Profile?, Boolean> ->
            val profile = value.first
            val loading = value.second
            // A null profile leaves the payload, email and preference untouched, and since there
            // is only one emission nothing is retried.
            if (profile == null) return@FlowCollector
            val profileData = CODE.getProfile().postData.profile
            // データをマッピング
            profileData.email = profile.email
            profileData.age = profile.age
            profileData.sex_id = profile.sexId
            profileData.born_at = profile.bornAt
            profileData.zipcode = profile.zipCode
            profileData.address1_id = profile.address1Id
            profileData.address2 = profile.address2
            profileData.marriage_status_id = profile.marriageStatusId
            profileData.employment_type_id = profile.employmentTypeId
            profileData.job_kind_id = profile.jobKindId
            profileData.sms_authentication_status =
                profile.smsAuthenticationStatus
            CODE.getUser().setEMailAddress(profile.email)
            // The value stored here is the loading flag from the same snapshot, not a field of the
            // profile.
            pref.isAnonymous(loading)
        })
        return
    }
}
