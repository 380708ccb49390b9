/*
 * Declares the agree step as one suspending call with no result, so failure can reach callers only
 * as a thrown exception.
 */
package seltano.terms

interface TeltaRoAgreeUseCase {
    suspend fun execute()
}
