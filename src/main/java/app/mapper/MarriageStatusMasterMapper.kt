/*
 * Converts marriage status master entries between the API response, local MarriageStatusMaster
 * rows and ProfileMasterData, keeping each server id and name.
 */
package app.mapper

import app.db.entity.MarriageStatusMaster
import jp.cyrinix.code.api.response.master.ProfileMasterResponseData
import jp.cyrinix.code.model.master.ProfileMasterData

object MarriageStatusMasterMapper {
    /**
     * sequence is the one-based position in the response list, so the first entry gets 1 and the
     * third gets 3.
     */
    fun toMarriageStatusMasters(marriageStatusMasters: List<ProfileMasterResponseData>) =
            marriageStatusMasters.mapIndexed { index, marriageStatusMaster -> MarriageStatusMaster(
                    0L,
                    sequence = index + 1,
                    serverId = marriageStatusMaster.id,
                    name = marriageStatusMaster.name
            ) }

    fun toProfileMasterData(localMarriageStatusMasters: List<MarriageStatusMaster>) =
            localMarriageStatusMasters.map { ProfileMasterData(
                    id = it.serverId,
                    name = it.name
            ) }
}
