/*
 * Hosts the review edit screen: reads the launch parameters from the intent, converts them into
 * the data the Compose screen edits, and reports the outcome back to the caller. onCreate sets up
 * the window, debug view, maintenance check and ad load before setContent, so all of these are in
 * place when the screen is first composed. The screen gets two callbacks: one only finishes, the
 * other returns a ReviewEditV2ResultParam under "resultParam" with RESULT_OK when it receives
 * non-null post data, then finishes.
 */
package jp.cyrinix.code.view.revieweditv2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.commodityinfo.CommentDataConverter
import app.commodityinfo.MrecAdLoader
import app.reviewedit.ReviewEditV2Screen
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import reviewedit.ShippingViewModel

class ReviewEditV2Activity : AppCompatActivity() {

    private val viewModel: ShippingViewModel by viewModel()
    private val reviewService: MrecAdLoader by inject()
    /**
     * Resolved on first access in onCreate; requireNotNull throws if the intent has no "callParam"
     * extra, so every caller must supply a ReviewEditV2CallParam.
     */
    private val callParam by lazy {
        requireNotNull(intent.getParcelableExtra<ReviewEditV2CallParam>("callParam"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With false, the window stops padding content for the system bars, so content can draw
        // behind them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.intercept(this, this)

        // MREC広告表示
        reviewService.loadMrecAd(this, this)

        // 商品レビュー編集データ
        val editCommentData =
            CommentDataConverter.toCommentData(callParam)

        setContent {
            AppTheme(
                content = {
                    ReviewEditV2Screen(
                        viewModel,
                        reviewService,
                        editCommentData,
                        { finish() },
                        // レビュー更新イベント
                        {
                            // nullでない場合にのみ結果を返す
                            it?.let { postData ->
                                val result =
                                    ReviewEditV2ResultParam(
                                        commodityId = editCommentData.commodityId,
                                        comment = postData.comment,
                                        score = postData.score
                                    )

                                // commodityId comes from the converted launch data, not from the
                                // screen, so the result always refers to the commodity this
                                // activity was opened for.
                                val resultData = Intent().also { intent ->
                                    intent.putExtra("resultParam", result)
                                }
                                // Skipped when postData is null, leaving the activity's default
                                // RESULT_CANCELED for the caller.
                                setResult(Activity.RESULT_OK, resultData)
                            }

                            // Runs whether or not a result was set, so every update event closes
                            // the screen.
                            finish()
                        })
                })
        }
    }
}
