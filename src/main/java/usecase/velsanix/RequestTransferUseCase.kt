package usecase.velsanix

/**
 * Asks the server to transfer the user's purchase records; failures arrive as exceptions.
 */
interface RequestTransferUseCase {
    suspend fun execute()
}
