/*
 * Converts job kind master entries between the API response, local JobKindMaster rows and
 * ProfileMasterData, keeping each server id and name.
 */
package app.mapper

import app.db.entity.JobKindMaster
import jp.cyrinix.code.api.response.master.ProfileMasterResponseData
import jp.cyrinix.code.model.master.ProfileMasterData

object JobKindMasterMapper {
    /**
     * sequence is the one-based position in the response, so the third entry gets 3.
     */
    fun toJobKindMasters(jobKindMasters: List<ProfileMasterResponseData>) =
            jobKindMasters.mapIndexed { index, jobKindMaster -> JobKindMaster(
                    0L,
                    sequence = index + 1,
                    serverId = jobKindMaster.id,
                    name = jobKindMaster.name
            ) }

    fun toProfileMasterData(localJobKindMasters: List<JobKindMaster>) =
            localJobKindMasters.map { ProfileMasterData(
                    id = it.serverId,
                    name = it.name
            ) }
}
