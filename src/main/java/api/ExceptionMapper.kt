package api

import com.google.gson.JsonParseException
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Turns a failure of a REST call into the app's API exceptions. Remote data stores implement it
 * and rethrow what it returns.
 */
interface ExceptionMapper {
    fun mapException(e: Throwable): Throwable = DefaultErrorTranslator.translate(this, e)

    fun mapError(e: Throwable): Throwable = DefaultErrorTranslator.translate(this, e)

    fun translateException(e: Throwable): Throwable = DefaultErrorTranslator.translate(this, e)

    fun translateError(e: Throwable): Throwable = DefaultErrorTranslator.translate(this, e)

    fun wrapError(e: Throwable): Throwable = DefaultErrorTranslator.translate(this, e)

    object DefaultErrorTranslator {
        fun translate(mapper: ExceptionMapper?, e: Throwable): Throwable = when (e) {
            is CancellationException -> e
            is HttpException -> when (e.code()) {
                // Maintenance and a busy server, as the screens' error states and mappers name them.
                303 -> ApiDecodeException.INSTANCE
                503 -> ApiEmptyBodyException.INSTANCE
                400 -> ApiBadRequestException.INSTANCE
                401 -> ApiUnauthorizedException.INSTANCE
                403 -> ApiForbiddenException.INSTANCE
                404 -> ApiNotFoundException()
                409 -> ApiConflictException.INSTANCE
                429 -> ApiRateLimitException.INSTANCE
                else -> ApiServerException()
            }
            // Retrofit's answer to a call declared with a body that came back without one (204).
            is KotlinNullPointerException -> ApiEmptyBodyException.INSTANCE
            is SocketTimeoutException -> ApiTimeoutException.INSTANCE
            is IOException -> ApiOfflineException()
            is JsonParseException -> ApiParseException()
            else -> e
        }
    }
}
