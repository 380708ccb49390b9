/*
 * Hosts a Compose detail screen for one point log entry, identified by the pointLogId in the
 * required callParam extra. The screen reports back through a Boolean callback: true returns that
 * same id wrapped in ElraTorDetailResultParam with RESULT_OK, and false just closes with no
 * result. Every close path goes through the overridden finish, so the custom exit animation plays
 * each time.
 */
package jp.cyrinix.code.view.rejectedpointdetail

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import animation.ActivityAnimationRes
import compose.ElraTorDetailScreen
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import elrator.ElraTorDetailViewModel as BaseViewModel
import app.ui.compose.themeContent

/**
 * ポイント加算却下の詳細画面
 */
class ElraTorDetailActivity : AppCompatActivity() {
    private val viewModel: BaseViewModel by viewModel()

    /** 結果を戻した後、finish する */
    private fun setResultAndFinish(pointLogId: Long) {
        val resultParam = ElraTorDetailResultParam(pointLogId)
        val intent = Intent()
        intent.putExtra("resultParam", resultParam)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so this transition replaces the default one on each finish call,
        // including the one from setResultAndFinish.
        overridePendingTransition(
            ActivityAnimationRes.finishEnterAnim,
            ActivityAnimationRes.finishExitAnim,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.check(this, this)
        // 受け取ることが必須のデータ
        val callParam = requireNotNull(intent.getParcelableExtra<ElraTorDetailCallParam>("callParam"))
        setContent {
            themeContent {
                ElraTorDetailScreen(
                    viewModel,
                    callParam.pointLogId,
                ) { isBackStateHandled ->
                    if (isBackStateHandled) {
                        setResultAndFinish(callParam.pointLogId)
                    } else {
                        finish()
                    }
                }
            }
        }
    }
}
