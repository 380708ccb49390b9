/*
 * Passes config calls to AuthService: loading a config logs in with the given value, and
 * refreshing it logs out.
 */
package app.repository

import data.remote.AuthService

class PasswordRepositoryImpl(
    private val passwordRemoteDataStore: AuthService,
) : ConfigRepository {

    override suspend fun loadConfig(value: String) {
        passwordRemoteDataStore.login(value)
    }

    override suspend fun refreshConfig() {
        passwordRemoteDataStore.logout()
    }
}
