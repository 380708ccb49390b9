/*
 * Fetches campaign responses from the remote service, maps them into stored records, and serves
 * the stored records back as flows of domain campaigns. Every list view runs through
 * indexWithFilter with a predicate from the companion object, and some views then sort the result.
 * Date-based views read the current time once, when the flow is built.
 */
package app.repository

import analytics.CurrentTimeGetter
import app.data.local.PurchaseStore
import app.mapper.CampaignMapper
import data.remote.CampaignService
import java.util.Date
import jp.cyrinix.code.model.campaign.NewCampaign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class NewCampaignRepositoryImpl(
    private val remoteDataStore: CampaignService,
    private val localDataStore: PurchaseStore,
    private val currentTimeGetter: CurrentTimeGetter,
) : CampaignRepository {

    override suspend fun refreshCampaigns() {
        val responses = remoteDataStore.listCampaigns()
        val campaigns = responses.map { CampaignMapper.fromCampaignResponse(it) }
        localDataStore.saveAll(campaigns.map { CampaignMapper.toLocalCampaign(it) })
    }

    /**
     * Maps and filters each snapshot the local store emits, so the predicates test domain objects
     * rather than stored records.
     */
    fun indexWithFilter(predicate: (NewCampaign) -> Boolean): Flow<List<NewCampaign>> =
        localDataStore.load().map { raw ->
            raw.map { CampaignMapper.toNewCampaign(it) }
                .filter(predicate)
        }

    override fun observeNewCampaigns(): Flow<List<NewCampaign>> =
        indexWithFilter(::isRead).map { items ->
            items.sortedWith(compareByDescending<NewCampaign> { it.readAt }.thenByDescending { it.id })
        }

    override fun observeBadgeCount(): Flow<Int> =
        localDataStore.observeCount()

    override fun observeUnreadCount(): Flow<Int> =
        localDataStore.observeTotal()

    override suspend fun markAllCampaignsRead() {
        // Reports the results not yet watched from the first snapshot, then clears the local state.
        observeNewCampaigns().take(1).collect { campaigns ->
            remoteDataStore.deleteCampaigns(campaigns.filter { !it.watchedResult }.map { it.id })
            localDataStore.clearAll()
        }
    }

    override fun observeFavoriteCampaigns(): Flow<List<NewCampaign>> {
        // The date is fixed here, so a flow kept open past a campaign's end still lists it.
        val date = Date(currentTimeGetter.get())
        return indexWithFilter { isCodeCoinActiveOn(date, it) }
    }

    override fun observeEndedCampaigns(): Flow<List<NewCampaign>> =
        indexWithFilter(::isEntryPending).map { items ->
            items.sortedWith(
                compareBy<NewCampaign> { it.readEnableAt }
                    .thenBy { it.id }
            )
        }

    override fun observeActiveCampaigns(): Flow<List<NewCampaign>> {
        val date = Date(currentTimeGetter.get())
        return indexWithFilter { isActiveOn(date, it) }
    }

    override fun observeCampaign(campaignId: Long): Flow<NewCampaign?> =
        localDataStore.observeById(campaignId).map { it?.let(CampaignMapper::toNewCampaign) }

    override suspend fun isCampaignEligible(code: String): Boolean =
        localDataStore.isDuplicate(code, Date(currentTimeGetter.get()))

    override suspend fun updateCampaignStatus(campaignId: Long, status: Int) {
        remoteDataStore.updateCampaignEntry(campaignId, status)
    }

    override suspend fun getCampaignStates(campaignId: Long): List<Boolean> {
        val response = remoteDataStore.listCampaignItems(campaignId)
        return response.map { it.won }
    }

    override suspend fun getCampaignKeys(): List<String?> {
        val response = remoteDataStore.fetchEntryCampaigns()
        // One entry per content item, null when no image is flagged, so the list keeps the length
        // of contents.
        return response.contents.map { item ->
            item.base.images.firstOrNull { it.isEggContentsImage }?.uri
        }
    }

    override suspend fun deleteCampaign(campaignId: Long) {
        // Fetches one campaign and saves its local form.
        val response = remoteDataStore.fetchCampaign(campaignId)
        val campaign = CampaignMapper.fromCampaignResponse(response)
        localDataStore.save(CampaignMapper.toLocalCampaign(campaign))
    }

    companion object {
        private fun isRead(campaign: NewCampaign): Boolean =
            campaign.readAt != null

        private fun isEntryPending(campaign: NewCampaign): Boolean =
            campaign.entryCount >= 1 && campaign.readAt == null

        private fun isCodeCoinActiveOn(date: Date, campaign: NewCampaign): Boolean =
            campaign.codeCoin >= 1 && campaign.start <= date && date <= campaign.end

        private fun isActiveOn(date: Date, campaign: NewCampaign): Boolean =
            (campaign.anyItem || campaign.codeCoin >= 1 || campaign.commodities.isNotEmpty()) &&
                campaign.start <= date && date <= campaign.end
    }
}
