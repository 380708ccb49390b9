/*
 * Provides a TextToolbar that always reports itself hidden and ignores show and hide requests, so
 * no copy, paste, cut or select-all menu appears.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

@Suppress("DEPRECATION")
object NoOpTextToolbar : TextToolbar {
    override val status = TextToolbarStatus.Hidden
    /**
     * All four callbacks are dropped, so none of these actions can run from a menu.
     */
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {}

    override fun hide() {}
}
