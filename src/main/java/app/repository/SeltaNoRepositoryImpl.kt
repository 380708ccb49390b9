package app.repository

import app.data.local.DraftSource
import app.db.entity.LocalUserAquos
import data.remote.SessionService
import jp.cyrinix.code.model.seltano.UserAquos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// This class combines local and remote data sources to implement the AquosRepository interface.
// It acts as a bridge between the local and remote data sources, providing a single point of access for Aquos TV data.
class SeltaNoRepositoryImpl(
    private val seltaNoLocalDataStore: DraftSource,
    private val seltaNoRemoteDataStore: SessionService,
) : AquosRepository {

    /**
     * Register Aquos TV by fetching user data from remote and saving it locally.
     * It retrieves user information such as Aquos ID and terms agreement status from the remote server,
     * and saves it to the local data store for future use.
     */
    override suspend fun registerAquos() {
        // The remote fetch runs before any local write, so if it throws, nothing is saved locally.
        val user = seltaNoRemoteDataStore.get()
        // A missing sptvid is stored as an empty string, so observeAquos later emits "" rather
        // than null for a user without an Aquos ID.
        val token = LocalUserAquos(
            0L,
            sptvid = user.sptvid ?: "", // Use provided Aquos ID or an empty string if not available
            isTermAgreed = user.isTermAgreed // Save the terms agreement status
        )
        // Saving is the last step, so the local entity only ever holds values taken from a
        // completed remote fetch.
        seltaNoLocalDataStore.saveDraft(token)
        return
    }

    /**
     * Unregister Aquos TV by delegating to the remote data store.
     */
    override suspend fun unregisterAquos() { seltaNoRemoteDataStore.clearSession() }

    /**
     * Sync Aquos state by delegating to the remote data store.
     */
    override suspend fun syncAquos() { seltaNoRemoteDataStore.refreshSession() }

    /**
     * Fetch the Aquos ID from the remote data store.
     * @return The Aquos ID as a string.
     */
    override suspend fun fetchAquosId(): String? = seltaNoRemoteDataStore.fetchToken()

    /**
     * Observe Aquos data, providing a flow of UserAquos that updates as the local data changes.
     * Each LocalUserAquos entity emitted by the local data store is mapped to a UserAquos model.
     *
     * @return A Flow containing the observed Aquos data.
     */
    override fun observeAquos(): Flow<UserAquos?> = seltaNoLocalDataStore.observeDrafts().map { token ->
        UserAquos(
            sptvid = token.sptvid,
            isTermAgreed = token.isTermAgreed
        )
    }

    /**
     * Save the Aquos name by sending it to the remote data store.
     * @param name The Aquos name to save.
     */
    override suspend fun saveAquosName(name: String) { seltaNoRemoteDataStore.updateToken(name) }
}
