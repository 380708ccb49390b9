package data.remote

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import app.apollo.ErrorMapping
import app.apollo.PointLogQuery
import app.apollo.PointLogsQuery
import format.PointLogFilter
import format.PointLogSort

class PointLogRemoteDataStoreImpl(
    private val apolloClient: ApolloClient
) : OrderService, ErrorMapping {
    override suspend fun createOrder(
        filter: PointLogFilter,
        sort: PointLogSort?,
        after: String?,
        first: Int
    ): PointLogsQuery.PointLogs =
        try {
            // Nullable sort and after pass through Optional.presentIfNotNull before reaching the query; first is
            // passed as is.
            apolloClient.query(
                PointLogsQuery(typeName = filter, reasonableType = Optional.presentIfNotNull(sort), first = first, after = Optional.presentIfNotNull(after))
            ).execute().let {
                // A null data throws here, and the catch hands that exception to translateError.
                it.data!!.pointLogs
            }
        } catch (e: Throwable) {
            throw mapError(e)
        }

    override suspend fun fetchOrder(id: Long): PointLogQuery.PointLog2 =
        try {
            // The query takes the id as its decimal string.
            apolloClient.query(PointLogQuery(id.toString())).execute().let {
                it.data!!.pointLog
            }
        } catch (e: Throwable) {
            throw mapError(e)
        }
}
