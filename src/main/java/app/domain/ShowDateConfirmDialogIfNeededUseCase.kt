/*
 * Declares a suspending check that turns a flag into a ConfirmDialogResult.
 */
package app.domain

interface ShowDateConfirmDialogIfNeededUseCase {
    suspend fun checkStatus(input: Boolean): ConfirmDialogResult
}
