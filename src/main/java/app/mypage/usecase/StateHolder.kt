/*
 * Suspends once per execute call and returns a SeldaToResult.
 */
package app.mypage.usecase

interface StateHolder {
    suspend fun execute(): SeldaToResult
}
