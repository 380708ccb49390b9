/*
 * Base for profile form items that colour a bar view and the root frame by one expanded flag fixed
 * at construction. Subclasses call applyThemeColors from their bind.
 */
package app.profile.item

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.adapter.AbstractItem
import app.res.ThemeColors

abstract class ThemedItem<T : ViewBinding>(
    private val expanded: Boolean,
    id: Long
) : AbstractItem<T>(id) {

    /**
     * Resolves two colour resources through ContextCompat and applies them as backgrounds. Both
     * views switch together between the expanded and collapsed palettes.
     */
    fun applyThemeColors(
        context: Context,
        statusBar: View,
        mainFrame: View
    ) {
        statusBar.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (expanded) ThemeColors.statusBarExpanded else ThemeColors.statusBarCollapsed
            )
        )
        mainFrame.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (expanded) ThemeColors.mainFrameExpanded else ThemeColors.mainFrameCollapsed
            )
        )
    }
}
