/*
 * Exposes the credential store as a TokenProvider, where getToken returns the stored username.
 */
package app.repository

import app.data.local.CredentialStore

class LocalSettingsRepositoryImpl(
    private val localDataStore: CredentialStore,
) : TokenProvider {
  override suspend fun requestToken() {
    // The Boolean result is not used, so requestToken returns Unit.
    localDataStore.hasCredentials()
  }

  override fun getToken() = localDataStore.getUsername()
}
