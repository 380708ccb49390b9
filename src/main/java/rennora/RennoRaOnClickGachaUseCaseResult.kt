/*
 * Carries the isShowDetailGacha flag out of RennoRaOnClickGachaUseCase.execute.
 */
package rennora

data class RennoRaOnClickGachaUseCaseResult(
    val isShowDetailGacha: Boolean
)
