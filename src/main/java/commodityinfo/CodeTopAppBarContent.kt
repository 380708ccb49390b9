/*
 * Renders the top app bar from a CommodityInfoV2State snapshot as a composable lambda object. The
 * title is the review commodity's name, or empty when there is none, and the navigation and share
 * actions are passed back to the caller's callbacks.
 */
package commodityinfo

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import commodityinfo.CommodityInfoV2Singletons.shareIconLambda
import app.ui.compose.CodeTopAppBar
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

/**
 * トップアプリバーのコンテンツレンダリングラムダ式クラス。
 */
internal class CodeTopAppBarContent(
    private val state: CommodityInfoV2State,
    private val onNavigate: () -> Unit,
    private val onShare: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CodeTopAppBar(
            title = state.reviewCommodity?.name.orEmpty(),
            onNavigationClick = {
                if (!state.isLoading) {
                    // Navigation is ignored while the state reports loading, so the back action
                    // does nothing mid-load.
                    onNavigate()
                }
            },
            actions = {
                val enabled = state.sharedText.isNotEmpty()
                IconButton(
                    onClick = {
                        onShare(state.sharedText)
                    },
                    enabled = enabled,
                    content = shareIconLambda,
                )
            }
        )
    }
}
