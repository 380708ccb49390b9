/*
 * Posts and reads ad chances through the remote ApiService and returns only the response contents.
 * Failures are rethrown via mapException, except that an HTTP 400 on the post becomes
 * AdChanceBadRequestException.
 */
package data.remote

import remote.ApiService as RemoteApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.reward.GetAdChanceResponseContents
import jp.cyrinix.code.api.response.reward.PostAdChanceResponseContents
import retrofit2.HttpException

class RewardRemoteDataStoreImpl(private val service: RemoteApiService) : AdChanceApi, ExceptionMapper {
    override suspend fun postAdChance(): PostAdChanceResponseContents = try {
        val response = service.postAdChance()
        response.contents
    } catch (e: Throwable) {
        // Only an HttpException carries a status code, so any other exception goes straight to
        // mapException.
        if (e !is HttpException) {
            throw mapException(e)
        }
        // 400 の場合は専用の例外を投げる
        if (e.code() == 400) {
            throw AdChanceBadRequestException()
        }
        // Any other HTTP status, such as 500, falls back to the shared mapping.
        throw mapException(e)
    }

    override suspend fun getAdChance(): GetAdChanceResponseContents = try {
        val response = service.getAdChance()
        response.contents
    } catch (e: Throwable) {
        throw mapException(e)
    }
}
