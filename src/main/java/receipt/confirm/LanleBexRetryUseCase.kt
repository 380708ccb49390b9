/*
 * Declares a suspending retry taking a nullable code and a conversation flag.
 */
package receipt.confirm

interface LanleBexRetryUseCase {
    suspend fun execute(code: String?, isConversationActive: Boolean)
}
