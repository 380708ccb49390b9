/*
 * A suspending one-shot call that yields a FeatureFlagState.
 */
package app.mypage.usecase

interface AccountHelper {
    suspend fun execute(): FeatureFlagState
}
