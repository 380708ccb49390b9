/*
 * Builds the start-up result by reading two sources. The hasPurchased flag comes from
 * fetchVibrationEnabled on the injected NotificationSettings, and startDay comes from the
 * preference store. The progress field keeps its false default.
 */
package app.household

import app.preference.PreferenceStore
import app.repository.NotificationSettings

internal class SeldaToOnCreateUseCaseImpl(
    private val tutorialStatusRepository: NotificationSettings,
    private val pref: PreferenceStore
) : SeldaToOnCreateUseCase {

    override suspend fun execute(): SeldaToOnCreateResult {
        val hasPurchased = tutorialStatusRepository.fetchVibrationEnabled()
        val startDay = pref.getStartDay()
        return SeldaToOnCreateResult(
            isInitialized = true,
            startDay = startDay,
            hasPurchased = hasPurchased
        )
    }
}
