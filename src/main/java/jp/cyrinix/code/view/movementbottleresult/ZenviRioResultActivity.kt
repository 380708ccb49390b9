/*
 * Hosts the result screen: it reads a ZenviRioResultCallParam from the launching intent, maps it
 * to a ResultType, and renders ZenviRioResultScreen with the MrecAdHolder and the view model. When
 * the screen reports a result through its trailing lambda, handleResult turns the ResultType into
 * a ZenviRioResultParam, returns it with RESULT_OK and finishes. The ::finish callback instead
 * closes without setting a result, so the caller gets RESULT_CANCELED.
 */
package jp.cyrinix.code.view.movementbottleresult

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.zenvirio.ui.MrecAdHolder
import state.MovementBottleResultViewModel as InterstitialAdViewModel
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class ZenviRioResultActivity : ComponentActivity() {

    /**
     * Resolved from Koin on first access, which is the createAdView call in onCreate; the
     * synchronized lazy resolves it only once per activity instance.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MrecAdHolder>() }
    private val viewModel by viewModel<InterstitialAdViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)

        service.createAdView(this, this)

        // Throws IllegalArgumentException, ending onCreate, if the launching intent carries no
        // "callParam" extra.
        val callParam =
            requireNotNull(intent.getParcelableExtra<ZenviRioResultCallParam>("callParam"))

        val type = when (callParam) {
            is ZenviRioResultCallParam.RewardShard -> {
                ResultType.Shard(callParam.shard, callParam.isInterstitialAd)
            }

            is ZenviRioResultCallParam.RewardCodeCoin -> {
                ResultType.CodeCoin(callParam.codeCoin, callParam.isInterstitialAd)
            }

            is ZenviRioResultCallParam.Tutorial -> {
                ResultType.Tutorial(callParam.shard, callParam.rate)
            }
        }

        setContent {
            AppTheme {
                ZenviRioResultScreen(
                    service,
                    viewModel,
                    type,
                    ::finish
                ) {
                    handleResult(it)
                }
            }
        }
    }

    /**
     * Shard and CodeCoin both become AdResultComplete and are told apart only by isRewardShard;
     * for example, CodeCoin with isInterstitialAd true yields AdResultComplete(true, false).
     */
    private fun handleResult(type: ResultType) {
        val param = when (type) {
            is ResultType.Shard -> {
                ZenviRioResultParam.AdResultComplete(type.isInterstitialAd, true)
            }

            is ResultType.CodeCoin -> {
                ZenviRioResultParam.AdResultComplete(type.isInterstitialAd, false)
            }

            is ResultType.Tutorial -> {
                ZenviRioResultParam.TutorialResultComplete
            }
        }
        val resultIntent = Intent()
        resultIntent.putExtra("resultParam", param)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
