package data.remote

import remote.ApiService
import api.ApiOfflineException
import api.ApiRetryException
import api.ApiTimeoutException
import api.ExceptionMapper
import java.io.IOException
import jp.cyrinix.code.api.request.login.ResetPasswordV2Request
import retrofit2.HttpException

class PasswordRemoteDataStoreImpl(
    private val service: ApiService
) : AuthService, ExceptionMapper {

    /**
     * パスワードのリクエスト
     */
    override suspend fun login(identifier: String) {
        try {
            service.resetPassword(
                ResetPasswordV2Request(email = identifier)
            )
        } catch (t: Throwable) {
            // Only 422 and 409 HTTP responses get dedicated exceptions; a failed connection is a
            // network error (mapException would make it the 422 answer's ApiOfflineException);
            // other statuses and failures go through mapException.
            when {
                t is HttpException && t.code() == 422 -> throw ApiOfflineException()
                t is HttpException && t.code() == 409 -> throw ApiRetryException()
                t is IOException -> throw ApiTimeoutException.INSTANCE
                else -> {
                    throw t.mapException()
                }
            }
        }
    }

    /**
     * パスワードのリクエスト
     */
    override suspend fun logout() {
        // Takes no identifier; failures are rethrown through mapException without status-specific
        // handling.
        try {
            service.requestResetPasswordToken()
        } catch (t: Throwable) {
            throw t.mapException()
        }
    }
}
