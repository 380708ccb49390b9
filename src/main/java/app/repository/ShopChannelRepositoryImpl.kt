/*
 * Caches the shop channel list from the remote API in the local schedule store and serves it as a
 * domain ShopChannel list, either once or as a flow. fetch downloads the list and saves it with
 * now as the last run. refresh clears the stored schedule. Reads drop old channels.
 */
package app.repository

import app.data.local.ScheduleStore
import app.db.entity.ShopChannel2 as ShopChannelEntity
import data.remote.ShopChannelApi
import java.util.Date
import jp.cyrinix.code.model.purchase.ShopChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ShopChannelRepositoryImpl(
    private val remoteDataStore: ShopChannelApi,
    private val localDataStore: ScheduleStore,
) : ShopChannelRepository {
    override suspend fun refresh() {
        localDataStore.clearSchedule()
    }

    override suspend fun fetchShopChannels(): List<jp.cyrinix.code.model.purchase.ShopChannel> {
        return localDataStore.getSchedule().toShopChannels()
    }

    override suspend fun fetch(force: Boolean, now: Date) {
        // Unless forced, fetch again only once a day has passed since the last run.
        if (!force && now.time <= localDataStore.getLastRun().time + 1000.times(60)
                .times(60)
                .times(24)
        ) return
        // Sequence follows the server order starting at 1, and every row gets id 0 and created set
        // to now.
        val schedule = remoteDataStore.getShopChannels()
            .mapIndexed { index, content ->
                ShopChannelEntity(
                    id = 0L,
                    serverId = content.id,
                    name = content.name,
                    old = content.old,
                    i18n = "ja",
                    sequence = index + 1,
                    created = now,
                )
            }
        localDataStore.saveSchedule(schedule, now)
    }

    override fun observeShopChannels(): Flow<List<jp.cyrinix.code.model.purchase.ShopChannel>> {
        return localDataStore.observeSchedule().map { it.toShopChannels() }
    }

    private fun List<ShopChannelEntity>.toShopChannels(): List<jp.cyrinix.code.model.purchase.ShopChannel> {
        // Old channels are left out.
        return filter { !it.old }
            .map { jp.cyrinix.code.model.purchase.ShopChannel(it.serverId, it.name, false) }
    }

    companion object
}
