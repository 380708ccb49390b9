/*
 * Suspending contract returning RennoRaOnClickGachaUseCaseResult; BindingHelper aliases it.
 */
package rennora

interface RennoRaOnClickGachaUseCase {
    suspend fun execute(): RennoRaOnClickGachaUseCaseResult
}
