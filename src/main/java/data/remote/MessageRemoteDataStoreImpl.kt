/*
 * Reads and updates messages through two backends: REST calls on ApiService return the list and
 * mark a message read, and an Apollo GraphQL query returns one message's point logs. Each
 * backend's failures pass through that backend's own injected error mapper before being rethrown,
 * so callers receive only mapped errors.
 */
package data.remote

import remote.ApiService
import api.ErrorMapper as ApiErrorHelper
import com.apollographql.apollo3.ApolloClient
import app.apollo.ErrorMapperInterface
import app.apollo.MessageQuery
import jp.cyrinix.code.api.response.message.MessageResponseItem

internal class MessageRemoteDataStoreImpl(
    private val service: ApiService,
    private val apolloClient: ApolloClient,
    private val apiErrorHelper: ApiErrorHelper,
    private val graphqlErrorHelper: ErrorMapperInterface
) : MessageApi {

    override suspend fun getMessages(): List<MessageResponseItem> {
        return runCatching { service.getMessages().contents }
            .getOrElse { error -> throw apiErrorHelper.mapError(error) }
    }

    /**
     * Deleting is carried out by marking the message read, and the call's result is discarded.
     */
    override suspend fun deleteMessage(messageId: Long) {
        runCatching { service.markMessageRead(messageId) }
            .getOrElse { error -> throw apiErrorHelper.mapError(error) }
    }

    override suspend fun getMessage(messageId: Long): MessageQuery.PointLogs {
        // A null data makes !! throw NullPointerException inside runCatching, so it also leaves
        // through graphqlErrorHelper.
        return runCatching {
            // The numeric id is sent to the query as a string variable.
            apolloClient
                .query(MessageQuery(messageId.toString()))
                .execute()
                .data!!.message.pointLogs
        }.getOrElse { error -> throw graphqlErrorHelper.mapError(error) }
    }
}
