package app.shard

/**
 * Where the shard watch-ad dialog was opened from.
 */
sealed interface ShowFrom {
    /** Openings that come from home, a deep link, my page's coin/point handling or elsewhere. */
    enum class MyPageSource : ShowFrom {
        HOME,
        DEEP_LINK,
        HANDLE_COIN,
        HANDLE_POINT,
        OTHER,
    }
}
