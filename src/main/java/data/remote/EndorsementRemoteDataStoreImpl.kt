/*
 * Queries one challenge endorsement through Apollo by id and returns it from the response data.
 * Any failure during execution or unwrapping is rethrown through mapError.
 */
package data.remote

import com.apollographql.apollo3.ApolloClient
import app.apollo.ChallengeEndorsementQuery
import app.apollo.ErrorMapping

class EndorsementRemoteDataStoreImpl(
    private val apolloClient: ApolloClient
) : FetchByIdApi, ErrorMapping {

    override suspend fun fetchById(id: Long): ChallengeEndorsementQuery.ChallengeEndorsement =
        runCatching {
            // The query takes the id as a string, so 42L is sent as "42".
            apolloClient.query(ChallengeEndorsementQuery(id.toString())).execute().run {
                // A null data throws from !!, which is also mapped by mapError.
                this.data!!.challengeEndorsement
            }
        }
            .getOrElse { throw mapError(it) }
}
