/*
 * Renders the list footer as an MrecAd for the COMMODITY_INFO unit, created through the ad
 * container, with 24 dp of vertical spacing.
 */
package commodityinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads2.AdContainer
import app.ads2.MrecUnit
import app.commodityinfo.MrecAd

class FooterItem(
    private val adContainer: AdContainer,
) {

    @Composable
    fun LazyItemScope.renderFooter() {
        // The vertical padding separates the ad from the list items above and below it.
        MrecAd(
            modifier = Modifier.padding(vertical = 24.dp),
            mrecCreator = adContainer,
            mrecUnit = MrecUnit.COMMODITY_INFO
        )
    }
}
