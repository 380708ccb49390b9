/*
 * Shows DrameRixScreen for one quest and chain shop, using a DrameRixCallParam read from the
 * launching Intent's "callParam" extra. The screen gets the Koin-injected view model and the four
 * parameter values. Its back callback finishes the activity, and its quest-detail callback opens
 * NewQuestDetailActivityAlias with the quest id. Both ways out of the screen play transition
 * animations.
 */
package jp.cyrinix.code.view.dramerix

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import anim.AnimRes
import debugview.DebugViewHelper
import jp.cyrinix.code.view.home.NewQuestDetailActivityAlias
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.quest.shop.DrameRixScreen
import app.dramerix.BaseViewModel
import app.ui.compose.AppTheme

/**
 * クエスト訪問済み店舗一覧のActivity
 */
class DrameRixActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin on first access, which happens inside setContent, and scoped to
     * this activity.
     */
    private val viewModel by viewModel<BaseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)

        // メンテナンスのチェック
        MaintenanceInterceptor.check(this, this)

        // Intentから受け取ったパラメータの取得
        val callParam =
            requireNotNull(intent.getParcelableExtra<DrameRixCallParam>("callParam"))

        // callParam is read before any content is set, so a missing extra makes requireNotNull
        // throw IllegalArgumentException and nothing is composed.
        setContent {
            AppTheme.themeContent {
                DrameRixScreen(
                    viewModel = viewModel,
                    questId = callParam.questId,
                    questTitle = callParam.questTitle,
                    questThumbnailImageUrl = callParam.questThumbnailImageUrl,
                    chainShopId = callParam.chainShopId,
                    onTopAppBarBackPressed = this::finish,
                    onNavigateToQuestDetailRequested = ::callQuestDetail
                )
            }
        }
    }

    /**
     * クエスト詳細への遷移
     */
    private fun callQuestDetail(questId: Long) {
        val intent = Intent(this, NewQuestDetailActivityAlias::class.java)
        intent.putExtra("questId", questId)
        startActivity(intent)
        // This runs right after startActivity so the open animations replace the default
        // transition for this launch.
        overridePendingTransition(AnimRes.enterOpen, AnimRes.exitOpen)
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish, so the close animations play however the activity ends,
        // including from the top app bar back callback.
        overridePendingTransition(AnimRes.enterClose, AnimRes.exitClose)
    }
}
