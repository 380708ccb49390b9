/*
 * Hosts the Compose like-list screen. It first attaches the debug view and runs the maintenance
 * check. It then renders LikeListV3Screen in the app theme with a view model that Koin provides.
 * The screen reports back through three callbacks: the top-bar back press and finish both close
 * the activity, and callCommodityInfo opens the commodity detail screen for the id it passes.
 */
package jp.cyrinix.code.view.likelistv3

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.likelist.LikeListV3Screen
import app.likelist2.LikeListV3ViewModel
import app.ui.compose.AppTheme
import commodityinfo.CommodityInfoV2Intents
import debugview.DebugViewHelper
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel

class LikeListV3Activity : ComponentActivity() {
  
  private val viewModel: LikeListV3ViewModel by viewModel()
  
  /**
   * Opens the detail screen in its normal mode and tags the past-purchase list as the origin of
   * the call.
   */
  private fun callCommodityInfo(ppcmId: Long) {
    val intent = CommodityInfoV2Intents.createIntent(
      context = this,
      callParam = CommodityInfoV2CallParam.Normal(
        commodityId = ppcmId,
        commodityInfoFrom = CommodityInfoFrom.PAST_PURCHASE_LIST,
      )
    )
    startActivity(intent)
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    DebugViewHelper.attachComponent(this)
    MaintenanceInterceptor.check(this, this)
    setContent {
      AppTheme.themeContent {
        LikeListV3Screen(
          viewModel = viewModel,
          onTopAppBarBackPressed = {
            finish()
          },
          callCommodityInfo = {
            callCommodityInfo(it)
          },
          finish = {
            this.finish()
          }
        )
      }
    }
  }
}
