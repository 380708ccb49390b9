/*
 * Supplies the device's advertising ID info by passing the held context straight to
 * AdvertisingIdClient.
 */
package analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdClientHelperImpl(private val context: Context) : AdvertisingIdClientHelper {

    override suspend fun fetchAdvertisingIdInfo(): AdvertisingIdClient.Info {
        return AdvertisingIdClient.getAdvertisingIdInfo(context)
    }
}
