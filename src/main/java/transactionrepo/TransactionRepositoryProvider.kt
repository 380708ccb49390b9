/*
 * Holds a single repository backed by the database. initialize builds it once from the context,
 * and later calls keep the first instance. getRepository throws IllegalStateException until
 * initialize has run.
 */
package transactionrepo

import android.content.Context
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

// Provider to get a transaction repository.
object TransactionRepositoryProvider {

    private var repository: TransactionRepository? = null

    fun initialize(applicationContext: Context) {
        if (repository == null) {
            val database = ChuckerDatabase.o.a(applicationContext)
            repository = HttpTransactionDatabaseRepository(database)
        }
    }

    fun getRepository(): TransactionRepository {
        return repository ?: throw IllegalStateException(
            "You can't access the transaction repository if you don't initialize it!"
        )
    }
}
