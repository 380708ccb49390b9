package analytics

/**
 * Stores or clears the advertising id after a login; AdvertisingIdSendHelperImpl is the implementation.
 */
interface AdvertisingIdSendHelper {
    suspend fun process()
}
