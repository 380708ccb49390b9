/*
 * Declares the unregister step as one suspending call with no result, so a normal return is its
 * only sign of success.
 */
package seltano.terms

interface TeltaRoUnregisterUseCase {
    suspend fun execute()
}
