package data.remote

import remote.ApiService
import api.ApiErrorHelper
import app.apollo.ErrorMapperInterface
import app.apollo.MessageQuery
import jp.cyrinix.code.api.response.message.MessageResponseItem

/**
 * REST failures go through apiErrorHelper and GraphQL failures through graphqlErrorHelper.
 */
internal class MessageRemoteDataStoreImpl(
    private val service: ApiService,
    private val apolloClient: R.b_2,
    private val apiErrorHelper: ApiErrorHelper,
    private val graphqlErrorHelper: ErrorMapperInterface
) : MessageRemoteDataStore {

    override suspend fun index(): List<MessageResponseItem> {
        return runCatching { service.getMessages().contents }
            .getOrElse { error -> throw apiErrorHelper.mapError(error) }
    }

    override suspend fun read(messageId: Long) {
        runCatching { service.markMessageRead(messageId) }
            .getOrElse { error -> throw apiErrorHelper.mapError(error) }
    }

    override suspend fun indexPointLogs(messageId: Long): MessageQuery.PointLogs {
        // A null c makes !! throw NullPointerException inside runCatching, so it also leaves
        // through graphqlErrorHelper.
        return runCatching {
            apolloClient
                .u(MessageQuery(messageId.toString()))
                .a()
                .c!!.message.pointLogs
        }.getOrElse { error -> throw graphqlErrorHelper.mapError(error) }
    }
}
