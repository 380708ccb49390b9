/*
 * Maps employment type master data to stored rows and back, with the row's sequence recording each
 * entry's position in the list.
 */
package app.mapper

import app.db.entity.EmploymentTypeMaster
import jp.cyrinix.code.api.response.master.ProfileMasterResponseData
import jp.cyrinix.code.model.master.ProfileMasterData

internal object ProfileMasterMapper {
    fun toLocalEmploymentTypes(
        employmentTypeMasters: List<ProfileMasterResponseData>
    ): List<EmploymentTypeMaster> {
        // sequence is the 1-based list position, so entries a and b become sequences 1 and 2; the
        // first argument is always 0.
        return employmentTypeMasters.mapIndexed { index, type ->
            EmploymentTypeMaster(
                0,
                serverId = type.id,
                name = type.name,
                sequence = index + 1
            )
        }
    }

    fun toProfileMasterData(
        localEmploymentTypeMasters: List<EmploymentTypeMaster>
    ): List<ProfileMasterData> {
        // Keeps the given order and copies only serverId and name, dropping sequence.
        return localEmploymentTypeMasters.map { type ->
            ProfileMasterData(
                id = type.serverId,
                name = type.name
            )
        }
    }
}
