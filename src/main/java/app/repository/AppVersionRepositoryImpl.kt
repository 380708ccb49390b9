/*
 * Copies the published Android required and suggested versions from the remote API into
 * preferences, and exposes them again as a flow. refreshVersion writes the values and get reads
 * them. get emits empty strings for any key that no refresh has stored yet.
 */
package app.repository

import app.data.local.PreferenceStore
import data.remote.VersionApi
import jp.cyrinix.code.model.version.PublishedVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AppVersionRepositoryImpl(
  private val preferenceLocalDataStore: PreferenceStore,
  private val appVersionRemoteDataStore: VersionApi
) : VersionRepository {

  override suspend fun refreshVersion() {
    appVersionRemoteDataStore.getPublishedVersion().run {
      preferenceLocalDataStore.putString(KEY_VERSION_REQUIRED, contents.Android.required)
      preferenceLocalDataStore.putString(KEY_VERSION_SUGGESTED, contents.Android.suggested)
    }
  }

  override fun get(): Flow<PublishedVersion> {
    // combine emits a new PublishedVersion whenever either stored string changes. Each emission
    // pairs the changed value with the latest value of the other key.
    return combine(
      preferenceLocalDataStore.observeString(KEY_VERSION_REQUIRED, ""),
      preferenceLocalDataStore.observeString(KEY_VERSION_SUGGESTED, "")
    ) { required, suggested ->
      PublishedVersion(required, suggested)
    }
  }

  companion object {
    private const val KEY_VERSION_REQUIRED = "versionRequired"
    private const val KEY_VERSION_SUGGESTED = "versionSuggested"
  }
}
