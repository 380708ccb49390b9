package transactionrepo

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.entity.HttpTransactionTuple
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import livedata.distinctUntilChanged

class HttpTransactionDatabaseRepository(private val database: ChuckerDatabase) : TransactionRepository {

    override fun getAllTransactionsLive() = getDao().e()

    override suspend fun getAllTransactions() = getDao().g()

    override suspend fun deleteAllTransactions() = getDao().a()

    override suspend fun insertTransaction(transaction: HttpTransaction) {
        val id = getDao().c(transaction)
        // A null id from the insert is stored as 0 on the transaction.
        transaction.id = id ?: 0
    }

    override suspend fun deleteTransactionById(id: Long) = getDao().f(id)

    override suspend fun deleteTransaction(transaction: HttpTransaction) = getDao().d(transaction)

    override fun getTransactionById(id: Long) =
        getDao().h(id).distinctUntilChanged(areEquivalent = SameContentPredicate)

    // Treats the old and new HttpTransaction as equal when neither exists
    // or when both have the same content.
    private object SameContentPredicate : (HttpTransaction?, HttpTransaction?) -> Boolean {
        override fun invoke(previous: HttpTransaction?, next: HttpTransaction?) =
            if (previous == null) next == null else previous.hasTheSameContent(next)
    }

    override fun searchTransactions(code: String, path: String): LiveData<List<HttpTransactionTuple>> {
        // `code` is matched as a prefix, `path` anywhere in the field; an empty `path`
        // matches every value.
        val codeQuery = "$code%"
        val pathQuery = if (path.isNotEmpty()) "%$path%" else "%"
        // pathQuery is passed twice, so both path arguments get the same pattern. Example: code
        // "40", path "users" gives "40%" and "%users%".
        return getDao().b(codeQuery, pathQuery, pathQuery)
    }

    internal fun getDao() = database.G()
}
