/*
 * Backs one flag with the preference store: sync marks the notification description as read, and
 * observeFlag streams that stored value.
 */
package app.repository

import app.preference.PreferenceStore
import kotlinx.coroutines.flow.Flow

internal class FlagRepositoryImpl(
    private val pref: PreferenceStore,
) : FlagRepository {
    override suspend fun sync() {
        pref.setNotificationDescriptionRead(true)
    }

    override fun observeFlag(): Flow<Boolean> {
        return pref.getNotificationDescriptionReadFlow()
    }
}
