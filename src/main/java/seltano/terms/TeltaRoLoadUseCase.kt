/*
 * Declares the load step as one suspending call that hands back a TeltaRoLoadUseCaseResult.
 */
package seltano.terms

interface TeltaRoLoadUseCase {
    suspend fun execute(): TeltaRoLoadUseCaseResult
}
