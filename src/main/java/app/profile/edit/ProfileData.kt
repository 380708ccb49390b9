/*
 * Bundles the loaded baseline profile, the edited working copy and six lists of ProfileMasterData,
 * so ProfileViewModel can publish them together as one value.
 */
package app.profile.edit

import jp.cyrinix.code.model.master.ProfileMasterData
import jp.cyrinix.code.model.profile.Profile

data class ProfileData(
    val profile: Profile,
    val tempProfile: Profile,
    val sexMaster: List<ProfileMasterData>,
    val marriageStatusMaster: List<ProfileMasterData>,
    val employmentTypeMaster: List<ProfileMasterData>,
    val jobKindMaster: List<ProfileMasterData>,
    val sizeOfFamilyMaster: List<ProfileMasterData>,
    val sizeOfChildrenMaster: List<ProfileMasterData>
)
