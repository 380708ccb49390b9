/*
 * Downloads the profile master data in one remote call and splits it into six local stores, each
 * converted by its own mapper, then serves lists back from those stores. The getters only read
 * local stores, so they return what the last successful fetchMasterData saved. Address search is
 * the one path that goes straight to the remote API and caches nothing.
 */
package app.repository

import app.data.local.BadgeStore
import app.data.local.GroupStore
import app.data.local.HistoryStore
import app.data.local.LabelStore
import app.data.local.ListStore
import app.data.local.WidgetStore
import app.mapper.AddressMapper
import app.mapper.ChildrenSizeMapper
import app.mapper.FamilySizeMapper
import app.mapper.JobKindMasterMapper
import app.mapper.MarriageStatusMasterMapper
import app.mapper.ProfileMasterMapper
import app.mapper.ProfileSexMapper
import data.remote.ProfileMasterApi
import java.io.IOException
import jp.cyrinix.code.model.master.Address
import jp.cyrinix.code.model.master.ProfileMasterData

internal class NewMasterRepositoryImpl(
    private val remoteDataStore: ProfileMasterApi,
    private val sexMasterLocalDataStore: WidgetStore,
    private val employmentTypeMasterLocalDataStore: HistoryStore,
    private val jobKindMasterLocalDataStore: ListStore,
    private val marriageStatusMasterLocalDataStore: BadgeStore,
    private val sizeOfChildrenMasterLocalDataStore: GroupStore,
    private val sizeOfFamilyMasterLocalDataStore: LabelStore,
) : MasterDataRepository {
    @Throws(IOException::class)
    override suspend fun fetchMasterData() {
        // If this call fails, nothing is written. The saves below run one after another with no
        // rollback, so a failure in a later save leaves the earlier stores already updated.
        val resp = remoteDataStore.getProfileMaster()
        sexMasterLocalDataStore.saveWidgets(ProfileSexMapper.toLocalSexes(resp.sex))
        employmentTypeMasterLocalDataStore.saveHistory(
            ProfileMasterMapper.toLocalEmploymentTypes(resp.employmentType)
        )
        jobKindMasterLocalDataStore.saveLabels(JobKindMasterMapper.toJobKindMasters(resp.jobKind))
        marriageStatusMasterLocalDataStore.saveBadges(
            MarriageStatusMasterMapper.toMarriageStatusMasters(resp.marriageStatus)
        )
        sizeOfChildrenMasterLocalDataStore.saveGroups(
            ChildrenSizeMapper.toLocalChildrenSizes(resp.sizeOfChildren)
        )
        sizeOfFamilyMasterLocalDataStore.saveLabelList(
            FamilySizeMapper.toLocalFamilySizes(resp.sizeOfFamily)
        )
    }

    /**
     * Each call hits the remote API with the given zip code, and the result is mapped to Address
     * values without being stored.
     */
    @Throws(IOException::class)
    override suspend fun searchAddresses(zipCode: String): List<Address> {
        val resp = remoteDataStore.getNewZipCodes(zipCode)
        return AddressMapper.toAddresses(resp)
    }

    /**
     * Reads the store filled from the response's marriageStatus field, not a gender field. The
     * getters below likewise each read one store that was filled from a differently named master.
     */
    override suspend fun getGenderMasters(): List<ProfileMasterData> =
        MarriageStatusMasterMapper.toProfileMasterData(marriageStatusMasterLocalDataStore.getBadges())

    override suspend fun getBirthMasters(): List<ProfileMasterData> =
        ChildrenSizeMapper.toProfileMasters(sizeOfChildrenMasterLocalDataStore.getGroups())

    override suspend fun getOccupationMasters(): List<ProfileMasterData> =
        FamilySizeMapper.toProfileMasters(sizeOfFamilyMasterLocalDataStore.getLabelList())

    override suspend fun getIncomeMasters(): List<ProfileMasterData> =
        ProfileSexMapper.toProfileMasters(sexMasterLocalDataStore.getWidgets())

    override suspend fun getHobbyMasters(): List<ProfileMasterData> =
        ProfileMasterMapper.toProfileMasterData(employmentTypeMasterLocalDataStore.getHistory())

    /**
     * Reads the list that fetchMasterData saved from resp.jobKind.
     */
    override suspend fun getPrefectureMasters(): List<ProfileMasterData> =
        JobKindMasterMapper.toProfileMasterData(jobKindMasterLocalDataStore.getLabels())
}
