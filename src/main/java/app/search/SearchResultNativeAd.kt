package app.search

import app.ads2.MaxNativeAdSet as NativeAdSet

/**
 * ItemSearch画面のフィード広告
 */
data class SearchResultNativeAd(
    val id: Int,
    val maxNativeAdSet: NativeAdSet? = null,
    val failedToLoad: Boolean = false,
)
