/*
 * Reads and writes LocalProfile rows through the Room DAO of CODEDatabase. load passes the DAO's
 * observed profile straight through, observeGuideDisplayed maps that same stream to a completeness
 * boolean, and saveReceipt inserts a profile inside a database transaction.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalProfile
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileLocalDataStoreImpl(
    private val db: CODEDatabase,
) : ReceiptSource {
    private val dao = db.localProfileDao()

    override fun load(): Flow<LocalProfile?> {
        return dao.observeAll()
    }

    override fun observeGuideDisplayed(): Flow<Boolean> {
        return HasBasicProfileFlow(dao.observeAll())
    }

    private class HasBasicProfileFlow(private val flow: Flow<LocalProfile?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(HasBasicProfileMapper(collector))
        }

        private class HasBasicProfileMapper(private val collector: FlowCollector<Boolean>) :
            FlowCollector<LocalProfile?> {
            override suspend fun emit(value: LocalProfile?) {
                // True only when a profile exists with sexId and address1Id other than 0 and a
                // non-null age; for example, a row with age 30 but sexId 0 yields false.
                collector.emit(
                    value != null &&
                            value.sexId != 0 &&
                            value.address1Id != 0 &&
                            value.age != null,
                )
            }
        }
    }

    override suspend fun saveReceipt(profile: LocalProfile) {
        db.withTransaction {
            dao.insert(profile)
        }
    }
}
