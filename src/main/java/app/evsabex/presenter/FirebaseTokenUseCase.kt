/*
 * Writes a token and reports whether it was handled. A bad-request error also counts as handled,
 * cancellation is rethrown so coroutine cancellation still propagates, and any other failure
 * yields false.
 */
package app.evsabex.presenter

import api.ApiBadRequestException
import app.repository.PreferenceWriter
import kotlin.coroutines.cancellation.CancellationException

class FirebaseTokenUseCase(private val repository: PreferenceWriter) {
    suspend fun registerToken(token: String): Boolean {
        return try {
            repository.writeString(token)
            true
        } catch (e: ApiBadRequestException) {
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }
    }
}
