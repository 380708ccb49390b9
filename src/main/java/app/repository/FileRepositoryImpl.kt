/*
 * toText uploads bytes to the remote API and returns its string result, while saveFile and
 * loadFile keep byte arrays by key in the credential store.
 */
package app.repository

import app.data.local.CredentialStore
import data.remote.BinaryUploadApi

class FileRepositoryImpl(
    private val remoteDataStore: BinaryUploadApi,
    private val localDataStore: CredentialStore
) : FileStorage {

    override suspend fun toText(bytes: ByteArray): String {
        return remoteDataStore.uploadBytes(bytes)
    }

    override suspend fun saveFile(key: String, value: ByteArray) {
        localDataStore.saveToken(key, value)
    }

    override suspend fun loadFile(key: String): ByteArray? {
        // The nullable result of loadToken is passed through unchanged.
        return localDataStore.loadToken(key)
    }
}
