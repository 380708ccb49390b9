/*
 * Closed set of requests: an ad load for a user ID and profile, a reset with no payload, and an
 * image preload by URL.
 */
package lanlenix

import jp.cyrinix.code.model.ad.AdProfile

sealed class RequestCommand {

    data class RequestAdLoad(val userId: Long, val adProfile: AdProfile) : RequestCommand()

    object RequestAdReset : RequestCommand()

    data class RequestPreloadCustomEggImage(val customEggImageUrl: String) : RequestCommand()
}
