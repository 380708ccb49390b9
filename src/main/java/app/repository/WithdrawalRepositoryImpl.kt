/*
 * Implements SessionRepository: logout clears local preferences, and login sends a withdrawal
 * request to the remote service.
 */
package app.repository

import analytics.Utility
import app.preference.PreferenceStore
import data.remote.WithdrawalService
import jp.cyrinix.code.api.request.withdrawal.WithdrawalRequest

class WithdrawalRepositoryImpl(
    private val remoteDataStore: WithdrawalService,
    private val pref: PreferenceStore,
    private val utility: Utility,
) : SessionRepository {

    override suspend fun logout() {
        // Clears every stored preference, not only session values.
        pref.clear()
    }

    override suspend fun login(password: String, age: String) {
        // The request carries the password, the device id from Utility and age, in that
        // constructor order.
        remoteDataStore.requestWithdrawal(
            WithdrawalRequest(
                password,
                utility.getDeviceId(),
                age
            )
        )
    }
}
