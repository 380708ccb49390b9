package app.usecase.lorvadex

/**
 * Loads the recommended quests of the chain-store list.
 */
interface LorvaDexLoadUseCase {
    suspend fun execute(): LorvaDexLoadUseCaseResult
}
