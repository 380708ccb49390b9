/*
 * Exchanges a Google authorization code for an access token using the authorization_code grant.
 * HTTP errors become AuthFailedException, and I/O errors become ApiTimeoutException.
 */
package app.auth

import api.ApiTimeoutException
import api.GoogleTokenApiProvider
import retrofit2.HttpException
import java.io.IOException

internal class GoogleApiRepositoryImpl : TokenProvider {

    private val api = GoogleTokenApiProvider.createGoogleTokenApi()

    override suspend fun token(
        clientId: String,
        clientSecret: String,
        authCode: String
    ): String {
        val response =
            try {
                api.requestToken(
                    "authorization_code",
                    clientId,
                    clientSecret,
                    "",
                    authCode
                )
            } catch (e: HttpException) {
                throw AuthFailedException()
            } catch (e: IOException) {
                throw ApiTimeoutException()
            }

        // If the response is null, the non-null assertion throws NullPointerException instead of a
        // mapped error.
        return response!!.accessToken
    }
}
