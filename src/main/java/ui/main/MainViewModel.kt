package ui.main

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.entity.a_2
import kotlinx.coroutines.launch
import transactionrepo.c_2

/**
 * Contains the logic needed to query and manipulate
 * the information collected by Chucker.
 */
internal class MainViewModel : ViewModel() {


    val searchQuery = MutableLiveData("")
    /**
     * Re-queried each time searchQuery changes; a null or blank query lists every transaction.
     */
    val transactions: LiveData<List<a_2>> = searchQuery.switchMap { query ->

        val dao = c_2.a.b()

        if(query.isNullOrBlank()) {
            dao.a()
        } else {
            // A digits-only query goes in the first argument, any other text in the second.
            if(TextUtils.isDigitsOnly(query)) {
                dao.e(query, "")
            } else {
                dao.e("", query)
            }
        }

    }

    fun setSearchQuery (searchQuery: String) {
        // LiveData.setValue must be called on the main thread.
        this.searchQuery.value = searchQuery
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun getAllTransactions(): List<HttpTransaction> = c_2.a.b().d()

    /**
     * Erases all the HTTP transactions.
     */
    fun clearTransactions() {
        // The delete is launched in a coroutine; the next line runs without waiting for it to
        // finish.
        viewModelScope.launch { c_2.a.b().f() }

        com.chuckerteam.chucker.internal.support.a_2.d.a()
    }
}
