package analytics

import Mh.j_2
import app.preference.PreferenceStore
import app.repository.ProfileRepository2
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.profile.Profile
import kotlinx.coroutines.flow.FlowCollector

class DataSynchronizer(val pref: PreferenceStore, val profileRepository: ProfileRepository2) :
    DataSyncer {
    override suspend fun syncProfile() {
        // Pairs a profile with a loading flag, and collect keeps running for as long as this flow
        // emits.
        val result =
            j_2.G(j_2.V(profileRepository.load(), 1), j_2.V(profileRepository.observeLoading(), 1)) { t1: Profile?, t2: Boolean -> Pair(t1, t2) }
        result.collect(FlowCollector { value: Pair<Profile?, Boolean> ->
            val profile = value.first
            val loading = value.second
            // Null profiles are skipped, which leaves the shared profile data and the preference
            // unchanged.
            if (profile == null) return@FlowCollector
            // The shared CODE profile is overwritten field by field on every non-null emission.
            val profileData = CODE.getProfile().postData.profile
            // データをマッピング
            profileData.email = profile.getEmail()
            profileData.age = profile.getAge()
            profileData.sex_id = profile.getSexId()
            profileData.born_at = profile.getBornAt()
            profileData.zipcode = profile.getZipCode()
            profileData.address1_id = profile.getAddress1Id()
            profileData.address2 = profile.getAddress2()
            profileData.marriage_status_id = profile.getMarriageStatusId()
            profileData.employment_type_id = profile.getEmploymentTypeId()
            profileData.job_kind_id = profile.getJobKindId()
            profileData.sms_authentication_status =
                profile.getSmsAuthenticationStatus()
            CODE.getUser().setEMailAddress(profile.getEmail())
            // The loading flag is stored through isAnonymous each time.
            pref.isAnonymous(loading)
        })
        return
    }
}
