/*
 * Turns a list of commodities into adapter rows for a recycler, with each list followed by one
 * footer row. Two builders emit every commodity and end with an action button wired to the
 * caller's callback. The other two emit at most five commodities and end with a footer built from
 * the full list, so the footer can still see items that were cut. Per-row factories in the
 * companion choose between clickable and plain row types.
 */
package app.widgets

import app.epoxy.ActionButtonItem
import app.epoxy.CommodityItem
import app.epoxy.MoreCommoditiesItem
import app.quest.detail.CommodityGroupieItem
import app.quest.detail.CommodityHeaderGroupieItem
import jp.cyrinix.code.model.commodity.MatterCommodity
import recycler.AdapterItem

class CommodityListBuilder {
    /**
     * Every commodity becomes a clickable row whose count is the full list size.
     */
    fun buildListWithClick(
        targetList: List<MatterCommodity>,
        onCommodityClick: (id: Long) -> Unit,
        onShowLessButtonClick: () -> Unit
    ): List<AdapterItem> {
        return appendItems(
            targetList,
            { target, i -> createCommodityItem(targetList, onCommodityClick, target, i) },
            onShowLessButtonClick
        )
    }

    /**
     * Same shape as buildListWithClick, but with plain rows that take no click handler.
     */
    fun buildShortList(
        targetList: List<MatterCommodity>,
        onShowLessButtonClick: () -> Unit
    ): List<AdapterItem> {
        return appendItems(
            targetList,
            { target, i -> createSimpleItem(targetList, target, i) },
            onShowLessButtonClick
        )
    }

    /**
     * At most five clickable rows, then a header-type row given the whole list and the show-all
     * callback.
     */
    fun buildExpandableList(
        targetList: List<MatterCommodity>,
        onShowAllButtonClick: () -> Unit,
        onCommodityClick: (id: Long) -> Unit
    ): List<AdapterItem> {
        return buildLimitedList(
            targetList,
            { target, i, total -> createClickableItem(onCommodityClick, target, i, total) },
            { createShowAllButton(targetList, onShowAllButtonClick) }
        )
    }

    /**
     * Rows are capped at five whatever showAll is; showAll only reaches the footer row.
     */
    fun buildToggleList(
        targetList: List<MatterCommodity>,
        showAll: Boolean,
        onShowAllButtonClick: () -> Unit
    ): List<AdapterItem> {
        return buildLimitedList(
            targetList,
            { target, i, total -> createItemAt(target, i, total) },
            { createToggleButton(targetList, showAll, onShowAllButtonClick) }
        )
    }

    /**
     * An empty list yields just the button row.
     */
    private fun appendItems(
        list: List<MatterCommodity>,
        createItem: (MatterCommodity, Int) -> AdapterItem,
        onButtonClick: () -> Unit
    ): List<AdapterItem> {
        val items = mutableListOf<AdapterItem>()

        list.forEachIndexed { i, target ->
            items += createItem(target, i)
        }

        // The lambda wraps onButtonClick, so the callback runs on each click rather than at build
        // time.
        items += ActionButtonItem { onButtonClick() }
        return items
    }

    private fun buildLimitedList(
        list: List<MatterCommodity>,
        createItem: (MatterCommodity, Int, Int) -> AdapterItem,
        createFooter: () -> AdapterItem
    ): List<AdapterItem> {
        val total = list.size
        // Rows report displayCount, not the full size: with 8 commodities, each of the 5 rows gets
        // count 5 while the footer still receives all 8.
        val displayCount = minOf(total, MAX_DEFAULT_DISPLAY)
        val items = mutableListOf<AdapterItem>()

        for ((i, target) in list.withIndex()) {
            // Stops at index 5, so only indices 0 to 4 are built.
            if (i >= MAX_DEFAULT_DISPLAY) break
            items += createItem(target, i, displayCount)
        }

        // The footer is appended even for an empty list, making it the only row.
        items += createFooter()
        return items
    }


    companion object {
        private fun createCommodityItem(
            list: List<MatterCommodity>,
            onCommodityClick: (id: Long) -> Unit,
            target: MatterCommodity,
            i: Int
        ): AdapterItem {
            return CommodityGroupieItem(
                commodity = target,
                position = i,
                count = list.size,
                onCommodityClick = onCommodityClick
            )
        }

        private fun createSimpleItem(
            list: List<MatterCommodity>,
            target: MatterCommodity,
            i: Int
        ): AdapterItem {
            return CommodityItem(target, i, list.size)
        }

        private fun createClickableItem(
            onCommodityClick: (id: Long) -> Unit,
            target: MatterCommodity,
            i: Int,
            total: Int
        ): AdapterItem {
            return CommodityGroupieItem(
                commodity = target,
                position = i,
                count = total,
                onCommodityClick = onCommodityClick
            )
        }

        private fun createShowAllButton(
            list: List<MatterCommodity>,
            onShowAllButtonClick: () -> Unit
        ): AdapterItem {
            return CommodityHeaderGroupieItem(list) { runShowAllAction(onShowAllButtonClick) }
        }

        private fun runShowAllAction(onShowAllButtonClick: () -> Unit) {
            onShowAllButtonClick()
        }

        private fun createItemAt(
            target: MatterCommodity,
            i: Int,
            total: Int
        ): AdapterItem {
            return CommodityItem(target, i, total)
        }

        private fun createToggleButton(
            list: List<MatterCommodity>,
            showAll: Boolean,
            onShowAllButtonClick: () -> Unit
        ): AdapterItem {
            return MoreCommoditiesItem(list, showAll, onShowAllButtonClick)
        }

        /**
         * Row cap used by buildLimitedList.
         */
        private const val MAX_DEFAULT_DISPLAY = 5
    }
}
