package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.commodityinfo.CommodityInfoAffiliateLinkItem
import app.commodityinfo.CommodityInfoAffiliateLinkItemState
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State
import kotlin.jvm.internal.Lambda

/**
 * Renders one affiliate link row. Its first and last flags are derived from the index.
 */
class AffiliateLinkRow(
    private val links: List<AffiliateLink>,
    private val state: CommodityInfoV2State,
    private val onClick: (AffiliateLink) -> Unit,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Composable
    fun renderAffiliateLink(
        self: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Compose change flags: skip the row when neither the scope nor the index changed.
        var dirty = changed
        // Same flag scheme as the review rows: 4 or 2 for the scope, 32 or 16 for the index.
        if ((changed and 0xE) == 0) {
            dirty = (if (composer.changed(self)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2DB) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
        }
        val item = links.get(index)
        composer.startReplaceableGroup(386627711)
        // Last is checked against state.affiliateLinksList, not links, so both lists must have
        // equal size. With 3 links, index 2 is last.
        CommodityInfoAffiliateLinkItem(null, CommodityInfoAffiliateLinkItemState(index == 0, index == state.affiliateLinksList.lastIndex, item, true), onClick, composer, 0, 1)
        composer.endReplaceableGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        renderAffiliateLink(p1, p2, p3, p4)
    }

}
