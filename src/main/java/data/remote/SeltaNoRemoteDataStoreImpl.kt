/*
 * Implements SessionService on top of an Apollo GraphQL client with one query for term content,
 * one query for the user record and three mutations: create with an sptvid, agree to the term, and
 * destroy. Every network call and every read of the response sits in its own try block, so any
 * Throwable goes through mapError from ErrorMapping. For mutations, the first GraphQL error's
 * "code" field picks a domain exception when data is null. A present body whose succeeded flag is
 * false also fails. No state is kept besides the injected client.
 */
package data.remote

import com.apollographql.apollo3.ApolloClient
import api.ApiNotFoundException
import api.ApiParseException
import api.ApiServerException
import api.ConnectionException
import api.RewardException
import api.ServerException
import app.apollo.AgreeAquosTermMutation
import app.apollo.AquosTermQuery
import app.apollo.CreateUserAquosMutation
import app.apollo.DestroyUserAquosMutation
import app.apollo.ErrorMapping
import app.apollo.UserAquosQuery

class SeltaNoRemoteDataStoreImpl(
    private val apolloClient: ApolloClient
): SessionService, ErrorMapping {
    /**
     * Returns the content string of the term query's result.
     */
    override suspend fun fetchToken(): String {
        // 利用規約のURL取得
        val response = try {
            apolloClient.query(AquosTermQuery()).execute()
        } catch (e: Throwable) {
            throw mapError(e)
        }

        // apolloのレスポンスをモデルに変換
        return try {
            // A response with errors but no data makes the !! throw a NullPointerException, which
            // is caught here so callers receive the mapped exception instead.
            response.data!!.aquosTerm.content
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    override suspend fun get(): UserAquosQuery.UserAquos {
        val response = try {
            apolloClient.query(UserAquosQuery()).execute()
        } catch (e: Throwable) {
            throw mapError(e)
        }

        return try {
            // Same null-data handling as the term query: a missing data object surfaces through
            // mapError.
            response.data!!.userAquos
        } catch (e: Throwable) {
            throw mapError(e)
        }
    }

    override suspend fun updateToken(sptvid: String) {
        val response = try {
            apolloClient.mutate(CreateUserAquosMutation(sptvid)).execute()
        } catch (e: Throwable) {
            throw mapError(e)
        }

        // The code comes only from the first error's nonStandardFields; `as? String` gives null
        // when the key is absent or not a string, and later errors are ignored.
        val (body, errorCode) = try {
            val errorCode = response.errors?.firstOrNull()?.nonStandardFields
                ?.get("code") as? String

            response.data to errorCode
        } catch (e: Throwable) {
            throw mapError(e)
        }

        // データが無い場合はエラーコードから例外を決める
        if (body == null) {
            // Chosen only when data is null. For example, a first error with the duplicated-sptvid
            // code throws ServerException, while a null or unlisted code throws RewardException
            // wrapping IllegalStateException("no code.").
            throw when (errorCode) {
                "AQUOS_ALREADY_REGISTERED_ERROR" -> ApiParseException()
                "AQUOS_SERVER_ERROR" -> ConnectionException()
                "AQUOS_DUPLICATION_SPTVID_ERROR" -> ServerException()
                "AQUOS_INVALID_SPTVID_ERROR" -> ApiServerException()
                else -> RewardException(IllegalStateException("no code."))
            }
        }

        // Success therefore needs both a non-null body and succeeded == true; anything else ends
        // in an exception.
        if (!body.createUserAquos.succeeded) {
            throw RewardException(
                IllegalStateException(
                    "has data, but succeeded is false."
                )
            )
        }
    }

    override suspend fun refreshSession() {
        val response = try {
            apolloClient.mutate(AgreeAquosTermMutation()).execute()
        } catch (e: Throwable) {
            throw mapError(e)
        }

        val (body, errorCode) = try {
            val errorCode = response.errors?.firstOrNull()?.nonStandardFields
                ?.get("code") as? String

            response.data to errorCode
        } catch (e: Throwable) {
            throw mapError(e)
        }

        if (body == null) {
            // Only the not-registered code has its own exception here; every other code falls to
            // RewardException.
            throw when (errorCode) {
                "AQUOS_NOT_REGISTERED_ERROR" -> ApiNotFoundException()
                else -> RewardException(IllegalStateException("no code."))
            }
        }

        if (!body.agreeAquosTerm.succeeded) {
            throw RewardException(
                IllegalStateException(
                    "has data, but succeeded is false."
                )
            )
        }
    }

    override suspend fun clearSession() {
        val response = try {
            apolloClient.mutate(DestroyUserAquosMutation()).execute()
        } catch (e: Throwable) {
            throw mapError(e)
        }

        val (body, errorCode) = try {
            val errorCode = response.errors?.firstOrNull()?.nonStandardFields
                ?.get("code") as? String

            response.data to errorCode
        } catch (e: Throwable) {
            throw mapError(e)
        }

        if (body == null) {
            // Recognises two codes: not-registered becomes ApiNotFoundException and server-error
            // becomes ConnectionException.
            throw when (errorCode) {
                "AQUOS_NOT_REGISTERED_ERROR" -> ApiNotFoundException()
                "AQUOS_SERVER_ERROR" -> ConnectionException()
                else -> RewardException(IllegalStateException("no code."))
            }
        }

        if (!body.destroyUserAquos.succeeded) {
            throw RewardException(
                IllegalStateException(
                    "has data, but succeeded is false."
                )
            )
        }
    }
}
