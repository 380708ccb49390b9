package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class MaxNativeAdSet(
    val loader: MaxNativeAdLoader,
    val maxAd: MaxAd?
) {
    fun destroy() {
        // When an ad is present, the loader destroys that ad. The loader itself is then
        // destroyed.
        maxAd?.let(loader::destroy)
        loader.destroy()
    }
}
