package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimension tokens, as the Kotlin screens read them: SpacingTokens.java holds the same value as a
 * Dp built through a member Java source cannot name, so this is the copy that is built.
 */
object SpacingTokens {
    val SmallSpacing: Dp = 2.dp
    val none: Dp = 0.dp
    val topAppBarElevation: Dp = 4.dp
}
