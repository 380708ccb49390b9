/*
 * Declares one suspending exchange step that takes an integer id.
 */
package pointexchange2

interface ExchangeUseCase {
    suspend fun execute(id: Int)
}
