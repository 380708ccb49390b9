/*
 * Fetches the connection list remotely, caches the account's dPtNumber in preferences, and exposes
 * the cached value as flows. An empty string means no account. Observers see the empty default
 * until clearSubscription has stored a number.
 */
package app.repository

import app.data.local.PreferenceStore
import data.remote.AccountConnectionApi
import data.remote.ConnectionService
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DAccountConnectionRepositoryImpl(
    private val connectionRemoteDataStore: ConnectionService,
    private val dAccountConnectionRemoteDataStore: AccountConnectionApi,
    private val preferenceLocalDataStore: PreferenceStore,
) : SubscriptionRepository {
    override suspend fun clearSubscription() {
        val connections = connectionRemoteDataStore.fetchConnections()
        val dAccount = connections.dAccount
        // When the connection list has no account, an empty string is written rather than keeping
        // the old number, so observeSubscriptionActive turns false.
        if (dAccount != null) {
            preferenceLocalDataStore.putString(KEY_D_ACCOUNT_NUMBER, dAccount.dPtNumber)
        } else {
            preferenceLocalDataStore.putString(KEY_D_ACCOUNT_NUMBER, "")
        }
    }

    @Throws(IOException::class)
    override suspend fun updateSubscription(): Boolean {
        // This only calls the remote disconnect and reports its success flag; the cached number
        // stays until clearSubscription runs again.
        val response = dAccountConnectionRemoteDataStore.disconnectAccount()
        return response.isSucceeded()
    }

    override fun observeSubscriptionId(): Flow<String> = preferenceLocalDataStore.observeString(KEY_D_ACCOUNT_NUMBER, "")

    /**
     * For example, a stored number yields true, while the default or a stored empty string yields
     * false.
     */
    override fun observeSubscriptionActive(): Flow<Boolean> = observeSubscriptionId().map { it.isNotEmpty() }

    companion object {
        private const val KEY_D_ACCOUNT_NUMBER = "d_account_number"
    }
}
