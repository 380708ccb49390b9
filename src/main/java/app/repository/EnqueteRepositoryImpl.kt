/*
 * Passes enquete submissions and lookups straight to the remote API, building a ReceivedEnquete
 * from the lookup response's contents and error.
 */
package app.repository

import api.ApiException
import data.remote.EnqueteApi
import java.io.IOException
import jp.cyrinix.code.model.enquete.ReceivedEnquete

internal class EnqueteRepositoryImpl(
    private val remoteDataStore: EnqueteApi,
) : EnqueteRepository {

    @Throws(IOException::class, ApiException::class)
    override suspend fun submitEnquete(map: Map<String, Any>) {
        // Nothing is caught here, so exceptions from the API call reach the caller unchanged.
        remoteDataStore.submitEnquete(map)
    }

    @Throws(IOException::class)
    override suspend fun fetchReceivedEnquete(id: Long): ReceivedEnquete {
        return remoteDataStore.showEnquete(id).let { ReceivedEnquete(it.contents, it.error) }
    }
}
