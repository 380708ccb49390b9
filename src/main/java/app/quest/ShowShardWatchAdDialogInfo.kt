/*
 * Holds the state for a shard dialog: a charge value range, a button state, a message variant, and
 * the my-page source it was opened from.
 */
package app.quest

import app.shard.ShowFrom

data class ShowShardWatchAdDialogInfo(
    val minChargeValue: Int,
    val maxChargeValue: Int,
    val visibleButton: VisibleButton,
    val messageText: MessageText,
    val showFrom: ShowFrom.MyPageSource,
) {
    sealed class MessageText {
        data class DailyRemaining(
            val dailyRemaining: Int,
        ): MessageText()

        data class DailyLimit(
            val dailyLimit: Int,
        ): MessageText()
    }

    sealed class VisibleButton {
        data class Enabled(
            val consumeCoin: Int
        ): VisibleButton()

        /**
         * Unlike Enabled, the coin cost here may be null, and an icon visibility flag is carried.
         */
        data class Disabled(
            val visibleIcon: Boolean,
            val consumeCoin: Int?
        ): VisibleButton()
    }
}
