/*
 * Suspends while it loads a result. It is internal, so only this module sees it.
 */
package app.seltano

internal interface ElriMexLoadUseCase {
    suspend fun execute(): ElriMexLoadUseCaseResult
}
