/*
 * Draws a full-width, 48 dp tab row offering the PACKAGE and USE tabs, each labelled from its
 * string resource. The selected tab comes in as a ReviewImageTab and clicks go back out as one,
 * with PeldaTraTabData wrapping each tab for TabItem.
 */
package app.peldatra.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reviewimage.ReviewImageTab
import app.ui.compose.IndexedLabel
import app.ui.compose.TabItem

@Composable
internal fun PeldaTraTabItem(
    selectedTab: ReviewImageTab,
    onClick: (ReviewImageTab) -> Unit,
) {
    val types = listOf(
        ReviewImageTab.PACKAGE,
        ReviewImageTab.USE
    )
    // Labels are resolved during composition, so they follow the current locale's resources.
    val dataList = types.map {
        PeldaTraTabData(it, stringResource(it.labelResId()))
    }
    // selectedTab must be PACKAGE or USE; for any other value find returns null and the !! throws.
    TabItem(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        tabs = dataList,
        selectedTab = dataList.find { it.type == selectedTab }!!,
        onClick = { onClick(it.type) },
    )
}

private data class PeldaTraTabData(
    val type: ReviewImageTab,
    val tabLabel: String,
) : IndexedLabel {
    /**
     * The index is copied from the tab type once, when the data object is made, and is what
     * getIndex reports.
     */
    private val index: Int = type.index

    override fun getLabel(): String {
        return tabLabel
    }

    override fun getIndex(): Int {
        return index
    }
}
