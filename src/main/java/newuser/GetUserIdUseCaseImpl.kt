/*
 * Reads the user id from the user session and returns it wrapped in a TopicsResult.
 */
package newuser

import app.repository.UserSession

class GetUserIdUseCaseImpl(private val newUserRepository: UserSession) : GetUserIdUseCase {
    override suspend fun loadUserId(): TopicsResult {
        return TopicsResult(
            userId = newUserRepository.getUserId()
        )
    }
}
