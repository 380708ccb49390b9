package data.remote

import remote.ApiService
import api.ApiOfflineException
import api.ApiRetryException
import api.ExceptionMapper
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
            // Only 422 and 409 HTTP responses get dedicated exceptions; other statuses and
            // non-HTTP failures go through mapException.
            when {
                t is HttpException && t.code() == 422 -> throw ApiOfflineException()
                t is HttpException && t.code() == 409 -> throw ApiRetryException()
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
