package messaging

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ApolloRequest

/**
 * Wraps a request typed by D, which must extend Operation.Data.
 */
class QueryEvent<D : Operation.Data>(
    val request: ApolloRequest<D>
): Event
