/*
 * Turns failures from auth calls into app-level errors and falls back to the inherited mapError
 * for anything it does not match. The rules are layered: mapBadRequestError adds a 400 rule over
 * mapLoginError, and mapLoginError adds a 423 rule over mapError. mapSignUpError handles 409
 * itself and reads the error body of 422 and 406 responses so that the first detail message from
 * the server reaches the caller.
 */
package app.auth

import api.ApiUnauthorizedException
import api.ExceptionMapper
import api.MessageError
import app.repository.AccountLockedError
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import jp.cyrinix.code.api.response.CODEPostErrorResponse
import retrofit2.HttpException

internal interface AuthErrorMapper : ExceptionMapper {

    private fun createGson(): Gson =
        GsonBuilder().create()

    fun mapLoginError(throwable: Throwable): Throwable {
        return when {
            throwable is HttpException -> when {
                // A 423 response means the account is locked. Any other HTTP code, and any
                // non-HTTP throwable, goes to mapError.
                throwable.code() == 423 -> AccountLockedError()
                else -> mapError(throwable)
            }

            else -> mapError(throwable)
        }
    }

    fun mapBadRequestError(throwable: Throwable): Throwable {
        return if (throwable is HttpException && throwable.code() == 400) {
            // A 400 becomes the shared unauthorized instance. Any other code still goes through
            // the login rules, so a 423 here yields AccountLockedError.
            ApiUnauthorizedException.INSTANCE
        } else {
            mapLoginError(throwable)
        }
    }

    fun mapSignUpError(throwable: Throwable): Throwable {
        if (throwable !is HttpException) {
            return mapError(throwable)
        }

        return when (throwable.code()) {
            409 -> InvalidCredentialException()
            422, 406 -> {
                val errorJson = throwable.response()?.errorBody()?.string().orEmpty()
                // A missing or empty body, a body without errors, or a Gson parse failure all give
                // ServerErrorException.
                if (errorJson.isEmpty()) return ServerErrorException()

                try {
                    val errorResponse = createGson().fromJson(
                        errorJson,
                        CODEPostErrorResponse::class.java
                    )

                    if (errorResponse.errors.isNullOrEmpty()) {
                        ServerErrorException()
                    } else {
                        // The errors list is non-empty at this point. Only the first entry's
                        // detail is used, and a null detail gives an empty message.
                        val firstError = errorResponse.errors?.firstOrNull()
                        val errorMessage = firstError?.detail.orEmpty()
                        MessageError(errorMessage)
                    }
                } catch (parseError: JsonParseException) {
                    ServerErrorException()
                }
            }
            else -> mapError(throwable)
        }
    }
}
