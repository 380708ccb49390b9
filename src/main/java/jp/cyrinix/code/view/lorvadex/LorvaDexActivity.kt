/*
 * Shows LorvaDexScreen with a Koin-injected LorvaDexViewModel and three callbacks. Back finishes
 * the activity. A quest-detail request starts NewQuestDetailActivityAlias with the quest id. A
 * chain shop item click starts the Intent built by DrameRixLauncher from the quest id, title,
 * thumbnail URL and chain shop id. Each forward navigation plays the open animations and finishing
 * plays the close animations. Unlike DrameRixActivity, it reads no Intent extras, so it can start
 * with an empty Intent.
 */
package jp.cyrinix.code.view.lorvadex

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import anim.AnimRes
import debugview.DebugViewHelper
import jp.cyrinix.code.view.home.NewQuestDetailActivityAlias
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import wellavel.LorvaDexScreen
import lorvadex.LorvaDexViewModel
import questshop.DrameRixLauncher
import app.ui.compose.AppTheme

/**
 * チェーン店一覧のActivity
 */
class LorvaDexActivity : AppCompatActivity() {

    /**
     * Lazy Koin lookup, first touched when the screen is composed inside setContent.
     */
    private val viewModel by viewModel<LorvaDexViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)

        // メンテナンスのチェック
        MaintenanceInterceptor.check(this, this)
        setContent {
            AppTheme.themeContent {
                LorvaDexScreen(
                    viewModel = viewModel,
                    onTopAppBarBackPressed = this::finish,
                    onNavigateToQuestDetailRequested = ::callQuestDetail,
                    onChainShopItemClick = ::callVisitedShopList
                )
            }
        }
    }

    /**
     * クエスト詳細への遷移
     */
    private fun callQuestDetail(questId: Long) {
        // Uses the same "questId" extra key as DrameRixActivity, so quest detail is opened the
        // same way from both screens.
        val intent = Intent(this, NewQuestDetailActivityAlias::class.java)
        intent.putExtra("questId", questId)
        startActivity(intent)
        overridePendingTransition(AnimRes.enterOpen, AnimRes.exitOpen)
    }

    /**
     * クエスト訪問済み店舗一覧への遷移
     */
    private fun callVisitedShopList(
        questId: Long,
        questTitle: String,
        questThumbnailImageUrl: String,
        chainShopId: Long,
    ) {
        // Extra keys and packing are left to DrameRixLauncher.createIntent; the four values from
        // the item click are passed through unchanged.
        startActivity(
            DrameRixLauncher.createIntent(
                context = this,
                questId = questId,
                questTitle = questTitle,
                questThumbnailImageUrl = questThumbnailImageUrl,
                chainShopId = chainShopId
            )
        )
        // This must directly follow startActivity to replace the default transition for this
        // launch.
        overridePendingTransition(AnimRes.enterOpen, AnimRes.exitOpen)
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so the close animations play on every finish, including the
        // back callback.
        overridePendingTransition(AnimRes.enterClose, AnimRes.exitClose)
    }
}
