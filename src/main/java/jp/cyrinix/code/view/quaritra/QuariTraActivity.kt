/*
 * Hosts the Compose screen for the quaritra flow, wiring its back action to finish and its
 * history-item clicks to opening the commodity info screen, each with its own transition
 * animations.
 */
package jp.cyrinix.code.view.quaritra

import transition.TransitionAnim
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.quaritra.CartViewModel
import app.ui.compose.AppTheme
import commodityinfo.CommodityInfoV2Intents
import quaritra.QuariTraScreen
import debugview.DebugViewHelper
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuariTraActivity : ComponentActivity() {
    /**
     * Koin resolves this lazily, so it is first created when QuariTraScreen reads it inside
     * setContent.
     */
    val viewModel: CartViewModel by viewModel()

    /**
     * 商品詳細画面を開く
     * @param commodityId 商品コード
     */
    private fun openCommodityInfo(commodityId: Long) {
        // The source is always COMMODITY_SEARCH_HISTORY, since this screen opens commodity info
        // only from history item clicks.
        val intent = CommodityInfoV2Intents.createIntent(this, CommodityInfoV2CallParam.Normal(
            commodityId = commodityId,
            commodityInfoFrom = CommodityInfoFrom.COMMODITY_SEARCH_HISTORY
        ))
        startActivity(intent)
        // Called straight after startActivity so the platform uses these animations for this
        // transition instead of the default ones.
        overridePendingTransition(TransitionAnim.openEnterAnim, TransitionAnim.openExitAnim)

    }

    /**
     * Back clicks reach this override too, through onTopBarBackIconClick = ::finish, so every close plays
     * the close animation.
     */
    override fun finish() {
        super.finish()
        // Placed right after super.finish so the close animations apply to the transition that
        // finish starts.
        overridePendingTransition(TransitionAnim.closeEnterAnim, TransitionAnim.closeExitAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.check(this, this)
        setContent {
            AppTheme.themeContent {
                QuariTraScreen(
                    viewModel = viewModel,
                    onTopBarBackIconClick = ::finish,
                    onCommodityHistoryItemClick = ::openCommodityInfo
                )
            }
        }
    }
}
