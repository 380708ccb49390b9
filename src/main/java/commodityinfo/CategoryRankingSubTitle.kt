package commodityinfo

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import app.res.StringRes
import app.theme.compose.ColorTokens

/**
 * White box holding one text line built from categoryName, padded by 16 on start and end and by 24
 * and 8 on the other sides.
 */
@Composable
fun CategoryRankingSubTitle(categoryName: String, composer: Composer?, changed: Int) {
    var dirty = changed
    // A null composer throws here, before any group is opened.
    val restartComposer = composer!!.startRestartGroup(146089123)
    // Bits 0x6 carry categoryName's state: 4 means changed, 2 means same.
    if ((changed and 0x6) == 0) {
        dirty = (if (restartComposer.changed(categoryName)) 0x4 else 0x2) or changed
    }
    // Skipped only when categoryName is unchanged (masked value 2) and the composer allows
    // skipping.
    if ((dirty and 0x3) == 0x2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(146089123, dirty, -1, "jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CategoryRankingSubTitleItem (CommodityInfoV2CategoryRankingSubTitleItem.kt:19)")
        }
        val companion = Modifier.Companion
        val modifier = BackgroundKt.background(SizeKt.B(SizeKt.h(companion, 0.0f, 1, null), null, false, 3, null), ColorTokens.white, null, 2, null)
        // Inlined Box layout: measure policy, node creation and content.
        restartComposer.startReplaceableGroup(733328855)
        val measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.o(), false, restartComposer, 0)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val localMap = restartComposer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = LayoutKt.modifierMaterializerOf(modifier)
        // Creating a layout node needs an applier. Without one, invalidApplier is reached.
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        // A node is created on first insertion and the existing node is reused on later passes.
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        val updater = Updater<ComposeUiNode>(restartComposer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is stored and pushed to the node only on insertion or when it differs from
        // the remembered value.
        if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
            restartComposer.updateRememberedValue(compositeKeyHash)
            restartComposer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        materializer.invoke(SkippableUpdater(restartComposer), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        // categoryName is the single format argument of the subtitle string.
        val text = StringResources_androidKt.stringResource(StringRes.categoryRankingSubTitle, arrayOf<Any>(categoryName), restartComposer, 0)
        val horizontal = 16f
        val start = Dp(horizontal)
        val end = Dp(horizontal)
        TextKt.Text(text, PaddingKt.l(companion, start, Dp(24f), end, Dp(8f)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 0, 0, 131068)
        restartComposer.endReplaceableGroup()
        // Ends mirror the starts in reverse order: content group, node, then the two outer groups.
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    // When a scope is returned, recomposition calls this function again with the same categoryName
    // and changed with bit 0x1 set.
    val endRestartGroup = restartComposer.endRestartGroup()
    endRestartGroup?.updateScope { nextComposer, _ ->
        CategoryRankingSubTitle(categoryName, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 0x1))
    }
}
