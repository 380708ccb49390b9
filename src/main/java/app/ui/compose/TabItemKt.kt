/*
 * Renders a white tab row in which the selected label and a 4 dp indicator turn orange, and both
 * animate over 100 ms. The public TabItem passes each element of tabs to the private overload with
 * a click lambda that hands that element back. The indicator modifier slides the bar to the
 * selected tab's position.
 */
package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

/**
 * selectedTab.index must be a valid position in tabs, because tabPositions holds one entry per tab
 * and is indexed with it.
 */
@Composable
fun <T : IndexedLabel> TabItem(
    modifier: Modifier,
    tabs: List<T>,
    selectedTab: T,
    onClick: (T) -> Unit
) {
    // divider = {} removes the default line under the row. indicatorWidth = null makes the bar
    // span the full tab.
    TabRow(
        selectedTabIndex = selectedTab.index,
        modifier = modifier,
        backgroundColor = ColorTokens.white,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.customTabIndicatorOffset(
                    currentTabPosition = tabPositions[selectedTab.index],
                    indicatorWidth = null
                ),
                height = 4.dp,
                color = ColorTokens.orange
            )
        },
        divider = {}
    ) {
        // Selection is checked with ==, so a tab is highlighted only if it equals selectedTab.
        // Equal duplicates would both be highlighted.
        tabs.forEach { tab ->
            TabItem(
                text = tab.label,
                selected = tab == selectedTab,
                onClick = { onClick(tab) }
            )
        }
    }
}

/**
 * Private overload chosen by its parameter types; draws one tab whose label color eases toward its
 * target.
 */
@Composable
private fun TabItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // When selected changes, the color moves from its current value to the new target over 100 ms
    // instead of switching at once.
    val tabTextColor by animateColorAsState(
        if (selected) ColorTokens.orange else ColorTokens.gray400,
        animationSpec = tween(100),
        label = "tabTextColor"
    )

    // The label is limited to one line with a font size range of 8 to 14 sp.
    Tab(
        selected = selected,
        onClick = onClick,
        text = {
            AutoResizeTextItem(
                text,
                fontSizeRange = FontSizeRange(min = 8.sp, max = 14.sp),
                color = tabTextColor,
                fontWeight = FontWeight.Black,
                maxLines = 1,
            )
        }
    )
}

/**
 * Animated tab indicator. Without [indicatorWidth] it spans the whole tab,
 * otherwise it is centred under the tab with the given width.
 */
fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    indicatorWidth: Dp?
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // Used only by layout inspection tools.
        name = "tabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // Example: a tab with left 100 dp, width 120 dp and indicatorWidth 40 dp targets 100 + 60 − 20
    // = 140 dp, so the bar spans 140 to 180 dp around the tab's 160 dp centre.
    val currentTabWidth = currentTabPosition.width
    if (indicatorWidth == null) {
        // Animates the bar's left edge so it slides to a newly selected tab instead of jumping.
        val indicatorOffset by animateDpAsState(
            targetValue = currentTabPosition.left,
            animationSpec = tween(100),
            label = "indicatorOffsetWidthNull"
        )
        // wrapContentSize(BottomStart) lets the bar keep its own width at the bottom-left of the
        // indicator area, so the offset is measured from the row's left edge.
        wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
    } else {
        val indicatorOffset by animateDpAsState(
            targetValue = currentTabPosition.left + currentTabWidth / 2 - indicatorWidth / 2,
            animationSpec = tween(100),
            label = "indicatorOffset"
        )
        // Same placement as the full-width case, but the bar has a fixed width and is centred by
        // the offset computed above.
        wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(indicatorWidth)
    }
}
