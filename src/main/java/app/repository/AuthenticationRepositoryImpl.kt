package app.repository

import app.preference.PreferenceStore
import data.remote.FileCacheService

class AuthenticationRepositoryImpl(
    private val authenticationRemoteDataStore: FileCacheService,
    private val pref: PreferenceStore,
) : SettingsStore {

    /**
     * Backed by preferences, so the value outlives this object.
     */
    override var version: Long
        get() = pref.version
        set(value) {
            pref.version = value
        }

    /**
     * ensure and sync differ only in the second downloadFile argument, 1 versus 0.
     */
    override suspend fun ensure(path: String) = authenticationRemoteDataStore.downloadFile(path, 1)

    override suspend fun sync(path: String) = authenticationRemoteDataStore.downloadFile(path, 0)

    override suspend fun remove(path: String) = authenticationRemoteDataStore.deleteFile(path)

    companion object {
    }
}
