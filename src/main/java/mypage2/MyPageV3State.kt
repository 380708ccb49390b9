package mypage2

/**
 * What My Page shows: the five counters and the one dialog that is up (NOTHING when none).
 */
internal data class MyPageV3State(
    val tamaruPoint: Int = 0,
    val unapprovedTamaruPoint: Int = 0,
    val shard: Int = 0,
    val codeCoin: Int = 0,
    val unreadAnnouncementAndMessage: Int = 0,
    val dialog: Dialog = Dialog.NOTHING,
) {
    enum class Dialog {
        NOTHING,
        ABOUT_POINT,
        ABOUT_UNAPPROVED_POINT,
        ABOUT_SHARD,
        ABOUT_COIN,
        ENCOURAGE_TRANSFER_PURCHASE,
    }
}
