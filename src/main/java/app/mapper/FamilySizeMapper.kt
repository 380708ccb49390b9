/*
 * Moves family-size master entries from the server response into local database rows, and from
 * those rows into the shared ProfileMasterData model; on the way back only serverId and name
 * survive.
 */
package app.mapper

import app.db.entity.SizeOfFamilyMaster
import jp.cyrinix.code.api.response.master.ProfileMasterResponseData
import jp.cyrinix.code.model.master.ProfileMasterData

object FamilySizeMapper {

    fun toLocalFamilySizes(sizeOfFamilyMasters: List<ProfileMasterResponseData>): List<SizeOfFamilyMaster> {
        // Sequence is one-based and follows response order, so the third entry in the list gets
        // sequence 3.
        return sizeOfFamilyMasters.mapIndexed { index, data ->
            SizeOfFamilyMaster(
                id = 0L,
                serverId = data.id,
                name = data.name,
                sequence = index + 1
            )
        }
    }

    fun toProfileMasters(localSizeOfFamilyMasters: List<SizeOfFamilyMaster>): List<ProfileMasterData> {
        return localSizeOfFamilyMasters.map { ProfileMasterData(id = it.serverId, name = it.name) }
    }
}
