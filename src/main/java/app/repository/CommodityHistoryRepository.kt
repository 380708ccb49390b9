/*
 * Contract for observing saved CommodityHistory entries as a Flow and for adding, updating or
 * removing them by id through suspend calls.
 */
package app.repository

import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.commodityinfo.CommodityHistory
import kotlinx.coroutines.flow.Flow

interface MyPlaylistRepository {
    fun loadAsFlow(): Flow<List<CommodityHistory>>

    suspend fun addPlaylist(list: Commodity)

    suspend fun updatePlaylist(id: Long, name: String, maker: String)

    suspend fun removePlaylist(id: Long)
}
