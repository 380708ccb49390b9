/*
 * Action carrying one Profile, six ProfileMasterData lists and the isInitialize flag; as a data
 * class, equality compares every field, and the lists by their element contents.
 */
package profile.action

import app.action.Action
import jp.cyrinix.code.model.master.ProfileMasterData
import jp.cyrinix.code.model.profile.Profile

data class NewProfileLoadProfileAndMasterAction(
        val profile: Profile,
        val sexMaster: List<ProfileMasterData>,
        val marriageStatusMaster: List<ProfileMasterData>,
        val employmentTypeMaster: List<ProfileMasterData>,
        val jobKindMaster: List<ProfileMasterData>,
        val sizeOfFamilyMaster: List<ProfileMasterData>,
        val sizeOfChildrenMaster: List<ProfileMasterData>,
        val isInitialize: Boolean
) : Action()
