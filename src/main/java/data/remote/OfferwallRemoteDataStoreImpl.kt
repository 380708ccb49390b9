/*
 * Runs the PrepareOw GraphQL mutation through Apollo and returns its prepareOw field, passing any
 * failure through mapError.
 */
package data.remote

import app.apollo.ErrorMapping
import app.apollo.PrepareOwMutation
import com.apollographql.apollo3.ApolloClient

class OfferwallRemoteDataStoreImpl(
    private val apolloClient: ApolloClient
) : SummaryService, ErrorMapping {

    override suspend fun fetchSummary(): PrepareOwMutation.PrepareOw =
        try {
            val mutation = PrepareOwMutation()
            // Missing data makes !! throw, and that error also goes through mapError.
            apolloClient.mutation(mutation).execute().data!!.prepareOw
        } catch (e: Throwable) {
            throw mapError(e)
        }

    override fun mapError(e: Throwable): Throwable {
        return super<ErrorMapping>.mapError(e)
    }
}
