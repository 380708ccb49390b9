package app.repository

import android.content.SharedPreferences
import analytics.CurrentTimeGetter

/**
 * Keeps the time the notification timing was last reset in the given preferences.
 */
class GartaNiaRepositoryImpl(
    private val prefs: SharedPreferences,
    private val currentTimeGetter: CurrentTimeGetter,
) : GartaNiaRepository {
    override suspend fun resetNotificationTime() {
        prefs.edit().putLong("gartaNiaNotificationTime", currentTimeGetter.get()).apply()
    }
}
