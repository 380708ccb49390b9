/*
 * Delegates account id lookups and saves to a local account store, with no remote calls.
 */
package app.repository

import app.data.local.AccountStore
import analytics.CurrentTimeGetter
import java.util.Date

internal class CacheTimestampRepositoryImpl(
    private val localDataStore: AccountStore,
    private val currentTimeGetter: CurrentTimeGetter,
) : UserAccountRepository {
    override suspend fun lookupUserId(idValue: String) = localDataStore.getAccountId(idValue)

    /**
     * The time source is read on each save, so every link carries the moment it was written.
     */
    override suspend fun linkUserAccount(idValue: String, accountValue: Long) =
        localDataStore.saveAccount(
            idValue,
            accountValue,
            Date(currentTimeGetter.get())
        )
}
