package app.repository

/**
 * Receipt capture's notification timing; a registered purchase starts it again.
 */
interface GartaNiaRepository {
    suspend fun resetNotificationTime()
}
