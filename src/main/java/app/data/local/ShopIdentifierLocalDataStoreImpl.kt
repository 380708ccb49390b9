/*
 * Counts shop register dialog displays in the preference store, running reads and writes on the IO
 * dispatcher.
 */
package app.data.local

import app.preference.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShopIdentifierLocalDataStoreImpl(
    private val pref: PreferenceStore
): CountStore {
    override suspend fun getCount(): Int = withContext(Dispatchers.IO) {
        pref.getShopRegisterDialog()
    }

    override suspend fun incrementCount() {
        // The read and the write happen in one IO block. For example, a stored 2 becomes 3.
        withContext(Dispatchers.IO) {
            val n = pref.getShopRegisterDialog()
            pref.setShopRegisterDialog(n + 1)
        }
    }

    override suspend fun resetCounts() {
    }
}
