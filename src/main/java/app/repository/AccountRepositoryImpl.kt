/*
 * Forwards account calls to AuthApi: saving a setting authenticates with the given value, and
 * clearing settings logs out.
 */
package app.repository

import data.remote.AuthApi

class AccountRepositoryImpl(
    private val remoteDataStore: AuthApi,
) : AccountRepository {

    override suspend fun saveSetting(value: String) {
        remoteDataStore.authenticate(value)
    }

    override suspend fun clearSettings() {
        remoteDataStore.logout()
    }
}
