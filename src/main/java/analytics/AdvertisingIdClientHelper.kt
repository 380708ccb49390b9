package analytics

import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** Reads the device's advertising id and its limit-ad-tracking setting. */
interface AdvertisingIdClientHelper {
    suspend fun fetchAdvertisingIdInfo(): AdvertisingIdClient.Info
}
