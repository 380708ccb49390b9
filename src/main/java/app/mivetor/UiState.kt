package app.mivetor

import android.graphics.Bitmap
import jp.cyrinix.code.model.task.ProgressedQuest

/** The bonus egg screen's queued events, handed out one at a time after the eggs. */
sealed class UiState {
    /** The campaign banners, one image (or null where it failed) per campaign key. */
    data class Bonuses(val bonuses: List<Bitmap?>) : UiState()

    /** Quest progress without a prize. */
    data object Basic : UiState()

    /** The completed welcome quest. */
    data object Animated : UiState()

    /** Quest progress that won a client's prize. */
    data class Prize(val prize: ProgressedQuest.ForClient) : UiState()
}
