package data.remote

import R.b_2
import app.apollo.ChallengeEndorsementQuery
import app.apollo.GraphQlErrorMapper

class EndorsementRemoteDataStoreImpl(
    private val apolloClient: b_2
) : FetchByIdApi, GraphQlErrorMapper {

    override suspend fun fetchById(id: Long): ChallengeEndorsementQuery.ChallengeEndorsement =
        runCatching {
            // The query receives the id as a decimal string.
            apolloClient.u(ChallengeEndorsementQuery(id.toString())).a().run {
                // A null c throws from !!, which is also mapped by mapError.
                this.c!!.challengeEndorsement
            }
        }
            .getOrElse { throw mapError(it) }
}
