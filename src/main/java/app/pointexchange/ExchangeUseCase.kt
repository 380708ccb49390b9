/*
 * A suspending exchange of the given point amount, with no return value.
 */
package app.pointexchange

interface ExchangeUseCase {
    suspend fun execute(point: Int)
}
