/*
 * Suspending execute yields a result wrapping the zalsaNorDialogEnable flag.
 */
package rennora

interface RennoRaOnClickZalsaNorUseCase {
    suspend fun execute(): RennoRaOnClickZalsaNorUseCaseResult
}

data class RennoRaOnClickZalsaNorUseCaseResult(val zalsaNorDialogEnable: Boolean)
