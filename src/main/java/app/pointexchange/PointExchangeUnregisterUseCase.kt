/*
 * A suspending call that takes no arguments and returns nothing.
 */
package app.pointexchange

interface PointExchangeUnregisterUseCase {
    suspend fun execute()
}
