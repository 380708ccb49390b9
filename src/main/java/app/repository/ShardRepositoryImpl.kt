/*
 * Bridges a remote shard service and local storage: clearShards fetches the remote shard and saves
 * it through the mapper, and observeShards maps the stored entries back to Shard values. Guide
 * state comes from three preference flows, and setShardGuideShown writes either a confirmation
 * flag or the current time.
 */
package app.repository

import analytics.CurrentTimeGetter
import app.data.local.SettingStore
import api.ApiException
import app.mapper.ShardMapper
import app.preference.PreferenceStore
import data.remote.ShardApi
import java.util.Date
import jp.cyrinix.code.model.shard.ChargeShardResult
import jp.cyrinix.code.model.shard.Shard
import jp.cyrinix.code.model.shard.ShardGuide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ShardRepositoryImpl(
  private val shardRemoteDataStore: ShardApi,
  private val shardLocalDataStore: SettingStore,
  private val pref: PreferenceStore,
  private val currentTimeGetter: CurrentTimeGetter,
) : ShardRepository {

  override suspend fun clearShards() {
    val shard = shardRemoteDataStore.get()
    shardLocalDataStore.saveSettingEntry(ShardMapper.toLocalShard(shard))
  }

  @Throws(ApiException::class)
  override suspend fun chargeShard(): ChargeShardResult {
    return shardRemoteDataStore.chargeShard()
  }

  override fun observeShards(): Flow<Shard> =
    shardLocalDataStore.observeSettingEntry().map { ShardMapper.toShard(it) }

  /**
   * Emits only after each of the three flows has emitted at least once, and drops any guide equal
   * to the one before it.
   */
  override fun observeShardGuide(): Flow<ShardGuide> =
    combine(
      pref.getShardGuideShowCountFlow(),
      pref.getShardConfirmedFlow(),
      pref.getShardGuideShowDateFlow(),
    ) { appOnboard, appInit, appInitTimestamp ->
      ShardGuide(appOnboard, appInit, appInitTimestamp)
    }.distinctUntilChanged()

  /**
   * True only sets the confirmed flag; false records the current time as a show date and leaves
   * the flag untouched.
   */
  override fun setShardGuideShown(shown: Boolean) {
    if (shown) {
      pref.setShardConfirmed(true)
      return
    }
    pref.recordShardGuideShown(Date(currentTimeGetter.get()))
  }
}
