/*
 * Moves sex master entries from the server response into local database rows and from those rows
 * into ProfileMasterData, dropping the local id and sequence on the way back.
 */
package app.mapper

import app.db.entity.SexMaster
import jp.cyrinix.code.api.response.master.ProfileMasterResponseData
import jp.cyrinix.code.model.master.ProfileMasterData

object ProfileSexMapper {

    fun toLocalSexes(sexMasters: List<ProfileMasterResponseData>): List<SexMaster> {
        // Sequence is one-based list position: the first entry gets 1.
        return sexMasters.mapIndexed { index, data ->
            SexMaster(
                id = 0L,
                serverId = data.id,
                name = data.name,
                sequence = index + 1
            )
        }
    }

    fun toProfileMasters(localSexMasters: List<SexMaster>): List<ProfileMasterData> {
        return localSexMasters.map { ProfileMasterData(id = it.serverId, name = it.name) }
    }
}
