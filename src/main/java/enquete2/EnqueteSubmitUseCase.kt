package enquete2

/**
 * Sends a survey's answers; NewEnqueteSubmitUseCaseImpl implements it.
 */
interface EnqueteSubmitUseCase {
    suspend fun execute(params: Map<String, Any>)
}
