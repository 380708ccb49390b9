/*
 * Moves children-size master entries from the server response into local database rows, and from
 * those rows into the shared ProfileMasterData model; on the way back only serverId and name
 * survive.
 */
package app.mapper

import app.db.entity.SizeOfChildrenMaster
import jp.cyrinix.code.api.response.master.ProfileMasterResponseData
import jp.cyrinix.code.model.master.ProfileMasterData

object ChildrenSizeMapper {

    fun toLocalChildrenSizes(sizeOfChildrenMasters: List<ProfileMasterResponseData>): List<SizeOfChildrenMaster> {
        // Sequence is one-based and follows response order, so the third entry in the list gets
        // sequence 3.
        return sizeOfChildrenMasters.mapIndexed { index, data ->
            SizeOfChildrenMaster(
                id = 0L,
                serverId = data.id,
                name = data.name,
                sequence = index + 1
            )
        }
    }

    fun toProfileMasters(localSizeOfChildrenMasters: List<SizeOfChildrenMaster>): List<ProfileMasterData> {
        return localSizeOfChildrenMasters.map { ProfileMasterData(id = it.serverId, name = it.name) }
    }
}
