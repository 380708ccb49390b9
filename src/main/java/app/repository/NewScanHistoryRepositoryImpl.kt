/*
 * Keeps scanned commodities in a local PlaylistStore and exposes them as CommodityHistory. Writes
 * turn a Commodity, or an id with text, into a ScanHistory row and pass it to savePlaylist. Reads
 * map each emitted list of stored rows into CommodityHistory objects. The commodity-history
 * methods at the end only forward to the playlist methods, so both sets of methods work on the
 * same store.
 */
package app.repository

import app.data.local.PlaylistStore
import app.db.entity.ScanHistory
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.commodityinfo.CommodityHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NewScanHistoryRepositoryImpl constructor(
    private val localDataStore: PlaylistStore,
) : MyPlaylistRepository, CommodityHistoryRepository {

    override fun loadAsFlow(): Flow<List<CommodityHistory>> =
        localDataStore.observePlaylists().map {
            // Every row of each emission is mapped, so subscribers receive a fresh full list each
            // time the store emits.
            it.map { playlist ->
                CommodityHistory(
                    playlist.id,
                    playlist.name,
                    playlist.maker,
                    playlist.thumbnailUrl,
                    playlist.averageScore,
                )
            }
        }

    override suspend fun addPlaylist(list: Commodity) {
        // A missing average score on the Commodity is stored as 0.0.
        localDataStore.savePlaylist(
            ScanHistory(
                list.id,
                list.name,
                list.makerName,
                list.image,
                list.averageScore ?: 0.0,
            )
        )
    }

    override suspend fun updatePlaylist(id: Long, name: String, maker: String) {
        // Entry without image and score
        localDataStore.savePlaylist(ScanHistory(id, name, maker, null, 0.0))
    }

    override suspend fun removePlaylist(id: Long) {
        localDataStore.removePlaylist(id)
    }

    override suspend fun addCommodityHistory(commodity: Commodity) = addPlaylist(commodity)

    override suspend fun updateCommodityHistory(commodityId: Long, title: String, imageUrl: String) =
        updatePlaylist(commodityId, title, imageUrl)

    override fun observeCommodityHistory(): Flow<List<CommodityHistory>> = loadAsFlow()

    override suspend fun removeCommodityHistory(commodityId: Long) = removePlaylist(commodityId)
}
