/*
 * Suspends while it registers the given nickname, returning nothing.
 */
package dravinex.usecase

interface DorleTroV2RegisterUseCase {
    suspend fun execute(nickname: String)
}
