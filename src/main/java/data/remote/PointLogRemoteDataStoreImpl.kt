package data.remote

import R.b_2
import S.F_2
import app.apollo.ErrorMapping
import app.apollo.PointLogQuery
import app.apollo.PointLogsQuery
import format.PointLogFilter
import format.PointLogSort

class PointLogRemoteDataStoreImpl(
    private val apolloClient: b_2
) : OrderService, ErrorMapping {
    override suspend fun index(
        filter: PointLogFilter,
        sort: PointLogSort?,
        after: String?,
        first: Int
    ): PointLogsQuery.PointLogs =
        try {
            // Nullable sort and after pass through F_2.a before reaching the query; first is
            // passed as is.
            apolloClient.u(
                PointLogsQuery(filter = filter, sort = F_2.a(sort), first = first, after = F_2.a(after))
            ).a().let {
                // A null c throws here, and the catch hands that exception to translateError.
                it.c!!.pointLogs
            }
        } catch (e: Throwable) {
            throw translateError(e)
        }

    override suspend fun show(id: Long): PointLogQuery.PointLog =
        try {
            // The query takes the id as its decimal string.
            apolloClient.u(PointLogQuery(id.toString())).a().let {
                it.c!!.pointLog
            }
        } catch (e: Throwable) {
            throw translateError(e)
        }
}
