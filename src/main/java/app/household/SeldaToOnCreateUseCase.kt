package app.household

/**
 * Reads what the household book settings screen starts with.
 */
interface SeldaToOnCreateUseCase {
    suspend fun execute(): SeldaToOnCreateResult

    suspend operator fun invoke(): SeldaToOnCreateResult = execute()
}
