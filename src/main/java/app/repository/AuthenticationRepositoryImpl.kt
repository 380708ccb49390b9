/*
 * Implements SettingsStore with a preference store and a remote file service. The version is read
 * and written through the stored phone-number send time, and the permission calls go to the file
 * service.
 */
package app.repository

import app.preference.PreferenceStore
import data.remote.FileCacheService

class AuthenticationRepositoryImpl(
    private val authenticationRemoteDataStore: FileCacheService,
    private val pref: PreferenceStore,
) : SettingsStore {

    override fun getVersion(): Long = pref.getPhoneNumberSendTime()

    override fun setVersion(version: Long) {
        pref.setPhoneNumberSendTime(version)
    }

    /**
     * This call and requestPermission differ only in the second argument passed to downloadFile: 1
     * here, 0 there.
     */
    override suspend fun hasPermission(path: String) = authenticationRemoteDataStore.downloadFile(path, 1)

    override suspend fun requestPermission(path: String) = authenticationRemoteDataStore.downloadFile(path, 0)

    override suspend fun revokePermission(path: String) = authenticationRemoteDataStore.deleteFile(path)

    companion object {
    }
}
