/*
 * Wraps a PrideMexTab together with its display label so it can serve as an IndexedLabel for the
 * tab strip. The index is derived from the tab, and the label is returned exactly as it was given.
 */
package app.pridemex

import app.ui.compose.IndexedLabel
import jp.cyrinix.code.model.pridemex.PrideMexTab

internal class TabData(
    val tab: PrideMexTab,
    private val tabLabel: String
) : IndexedLabel {
    /**
     * ALL is 0 and UNREVIEWED is 1, matching the order of the list built in
     * PrideMexListTabItem.
     */
    override fun getIndex() = when (tab) {
        PrideMexTab.ALL -> 0
        PrideMexTab.UNREVIEWED -> 1
    }

    override fun getLabel(): String = tabLabel

    /**
     * Both the tab and its label count toward equality, so the same tab carrying two different
     * labels gives unequal values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabData) return false

        if (tab != other.tab) return false
        if (tabLabel != other.tabLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tab.hashCode()
        result = 31 * result + tabLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrideMexListTabData(tab=$tab, tabLabel=$tabLabel)"
    }
}
