/*
 * Stores campaigns and their commodity rows in a Room database, with each commodity tagged kind
 * "campaign" and pointing at its parent's inserted row id. saveAll replaces the whole set in one
 * transaction, while save replaces one campaign by serverId and keeps its old sequence. Reads
 * attach each campaign's commodities as every campaign row emission is mapped.
 */
package app.data.local

import androidx.room.withTransaction
import java.util.Date
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * キャンペーンと対象商品のローカルデータストア
 */
class CampaignLocalDataStoreImpl(
    private val database: CODEDatabase
) : PurchaseStore {

    private val campaignDao = database.campaignDao()
    private val frameDao = database.commodityDao()

    override fun observeCount(): Flow<Int> = campaignDao.countPendingWatch()


    override suspend fun clearAll() = campaignDao.markAllWatched()

    override fun observeTotal(): Flow<Int> = campaignDao.countReadable()

    /**
     * A null campaign emission becomes null, not an entry with no commodities.
     */
    override fun observeById(localId: Long): Flow<LocalCampaignWithCommodities?> =
        campaignDao.getByServerId(localId).map { campaign ->
            campaign?.let { LocalCampaignWithCommodities(campaign = it, commodities = frameDao.findByKindAndTargetId("campaign", it.id)) }
        }

    private suspend fun saveCampaign(entry: LocalCampaignWithCommodities, sequence: Int) {
        // The id returned by insert becomes each commodity's targetId, and commodity sequences
        // restart at 1 per campaign, so the third commodity gets 3.
        val campaignId = campaignDao.insert(entry.campaign.copy(sequence = sequence))
        entry.commodities.forEachIndexed { index, frame ->
            frameDao.insert(frame.copy(kind = "campaign", targetId = campaignId, sequence = index + 1))
        }
    }

    override suspend fun saveAll(campaigns: List<LocalCampaignWithCommodities>) {
        database.withTransaction {
            // Both deletes and all inserts share one transaction, so an empty list leaves no
            // campaigns and no campaign commodities.
            frameDao.deleteByKind("campaign")
            campaignDao.deleteAll()
            campaigns.forEachIndexed { index, entry ->
                saveCampaign(entry, sequence = index + 1)
            }
        }
    }

    override suspend fun save(entry: LocalCampaignWithCommodities) {
        database.withTransaction {
            val serverId = entry.campaign.serverId
            // The old id and sequence are read before the deletes below remove the rows they come
            // from.
            val existingId = campaignDao.getIdByServerId(serverId)
            val preservedSequence = campaignDao.getSequenceByServerId(serverId)
            frameDao.deleteByKindAndTargetId("campaign", existingId)
            campaignDao.deleteByServerId(serverId)
            saveCampaign(entry, sequence = preservedSequence)
        }
    }

    /**
     * True whenever findEligibleId returns any id for this name and date.
     */
    override suspend fun isDuplicate(name: String, date: Date): Boolean =
        campaignDao.findEligibleId(name, date) != null


    override fun load(): Flow<List<LocalCampaignWithCommodities>> {
        return campaignDao.getAll().map { entity ->
            // 各キャンペーンに対象商品を紐付ける
            entity.map { busResource ->
                LocalCampaignWithCommodities(
                    campaign = busResource,
                    commodities = frameDao.findByKindAndTargetId("campaign", busResource.id)
                )
            }
        }
    }
}
