package newuser

/**
 * Reads the signed-in user's id (the topics page is opened with it).
 */
interface GetUserIdUseCase {
    suspend fun loadUserId(): TopicsResult
}
