/*
 * Wraps an Apollo request, typed by its operation data, as an Event.
 */
package messaging

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ApolloRequest

class MutationEvent<D : Operation.Data>(
    val request: ApolloRequest<D>
): Event
