/*
 * Mirrors a remote account's linked state in a stored boolean: resetSyncState copies isLinked()
 * into the "topics" key, and syncState deletes the account before writing false, so a failed
 * deletion leaves the stored value unchanged.
 */
package app.repository

import app.data.local.PreferenceStore
import data.remote.AccountApi
import java.io.IOException
import kotlinx.coroutines.flow.Flow

internal class NewTopicsRepositoryImpl(
  private val preferenceLocalDataStore: PreferenceStore,
  private val topicsRemoteDataStore: AccountApi,
) : SyncStateRepository {

  override suspend fun resetSyncState() {
    val payload = topicsRemoteDataStore.isLinked()
    preferenceLocalDataStore.putBoolean(KEY_TOPICS, payload)
  }

  @Throws(IOException::class)
  override suspend fun syncState() {
    topicsRemoteDataStore.deleteAccount()
    preferenceLocalDataStore.putBoolean(KEY_TOPICS, false)
  }

  /**
   * Emits true until either write method has stored a value under the key.
   */
  override fun get(): Flow<Boolean> =
    preferenceLocalDataStore.observeBoolean(KEY_TOPICS, true)

  companion object {
    internal const val KEY_TOPICS = "topics"
  }
}
