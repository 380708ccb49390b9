package jp.cyrinix.code.model.evaluation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.R
import app.theme.compose.ColorTokens

/**
 * The ten evaluation steps of a review (score 1 to 10, half a star each), with the emoji, label
 * and card colour shown for each.
 */
enum class EmojiEvaluationType(
    val score: Int,
    @DrawableRes val emoji: Int,
    @StringRes val label: Int,
    val color: Color,
) {
    VERY_NEGATIVE(1, R.drawable.emoji_evaluation_1, R.string.emoji_evaluation_1, ColorTokens.blue),
    VERY_NEGATIVE_PLUS(2, R.drawable.emoji_evaluation_2, R.string.emoji_evaluation_2, ColorTokens.blue),
    NEGATIVE(3, R.drawable.emoji_evaluation_3, R.string.emoji_evaluation_3, ColorTokens.blueLight),
    NEGATIVE_PLUS(4, R.drawable.emoji_evaluation_4, R.string.emoji_evaluation_4, ColorTokens.blueLight),
    NEUTRAL(5, R.drawable.emoji_evaluation_5, R.string.emoji_evaluation_5, ColorTokens.gray600),
    NEUTRAL_PLUS(6, R.drawable.emoji_evaluation_6, R.string.emoji_evaluation_6, ColorTokens.gray600),
    POSITIVE(7, R.drawable.emoji_evaluation_7, R.string.emoji_evaluation_7, ColorTokens.orangeLight),
    POSITIVE_PLUS(8, R.drawable.emoji_evaluation_8, R.string.emoji_evaluation_8, ColorTokens.orangeLight),
    VERY_POSITIVE(9, R.drawable.emoji_evaluation_9, R.string.emoji_evaluation_9, ColorTokens.orange),
    VERY_POSITIVE_PLUS(10, R.drawable.emoji_evaluation_10, R.string.emoji_evaluation_10, ColorTokens.orange);

    /** The score as stars out of five, e.g. 7 gives "3.5". */
    val scoreString: String
        get() = "${score / 2}.${if (score % 2 == 0) 0 else 5}"
}
