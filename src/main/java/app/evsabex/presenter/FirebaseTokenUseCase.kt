package app.evsabex.presenter

import api.ApiBadRequestException
import app.repository.PreferenceWriter

class FirebaseTokenUseCase(private val repository: PreferenceWriter) {
    suspend fun registerToken(token: String): Boolean {
        return try {
            repository.writeString(token)
            true
        } catch (e: ApiBadRequestException) {
            true
        } catch (e: Throwable) {
            false
        }
    }
}
