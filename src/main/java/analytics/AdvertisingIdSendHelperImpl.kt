/*
 * Syncs the device advertising ID into the account repository. It fetches the ID info, stores the
 * ID when ad tracking is not limited, and clears stored settings when tracking is limited.
 */
package analytics

import app.repository.AccountRepository

class AdvertisingIdSendHelperImpl(
    private val advertisingIdClientHelper: AdvertisingIdClientHelper,
    private val advertisingIdRepository: AccountRepository
) : AdvertisingIdSendHelper {

    override suspend fun process() {
        val advertisingIdInfo = advertisingIdClientHelper.fetchAdvertisingIdInfo()
        val advertisingId: String? = advertisingIdInfo.id
        val isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled

        if (!isLimitAdTrackingEnabled) {
            // A null ID while tracking is allowed leaves the stored settings untouched.
            if (advertisingId != null) {
                advertisingIdRepository.saveSetting(advertisingId)
            }
        } else {
            advertisingIdRepository.clearSettings()
        }
    }
}
