package app.zenvirio.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import ads.events.MovementCommand
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultCallParam
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultParam
import kotlinx.coroutines.flow.FlowCollector

// Dispatches each command of the screen to its navigation callback or state change
class ResultEventCollector<T>(
  private val onTutorial: () -> Unit,
  private val onLocationSettings: () -> Unit,
  private val onNotificationSettings: () -> Unit,
  private val onBluetoothSettings: () -> Unit,
  private val launcher: ManagedActivityResultLauncher<ZenviRioResultCallParam, ZenviRioResultParam?>,
  private val onStartLocationMonitoring: () -> Unit,
  private val shardGaugeState: MutableState<Boolean>,
) : FlowCollector<MovementCommand> {

  /**
   * Each command is handled before emit returns, so the collecting coroutine waits for every
   * callback.
   */
  override suspend fun emit(value: MovementCommand) {
    handleEvent(value)
  }

  private suspend fun handleEvent(event: MovementCommand) {
    // AnimateNorroVikGauge only sets the gauge flag to true. Nothing in this collector resets
    // it.
    when (event) {
      is MovementCommand.CallTutorial -> onTutorial()
      is MovementCommand.CallLocationSettings -> onLocationSettings()
      is MovementCommand.CallNotificationSettings -> onNotificationSettings()
      is MovementCommand.CallBluetoothSettings -> onBluetoothSettings()
      is MovementCommand.CallResultWithShard -> {
        // Shard and coin results both go through the one launcher. The gauge flag, set on the
        // interstitial path, is passed on as isInterstitialAd.
        launcher.launch(
          ZenviRioResultCallParam.RewardShard(
            shard = event.rewardAmount,
            isInterstitialAd = event.isAnimateNorroVikGauge
          )
        )
      }

      is MovementCommand.CallResultWithCodeCoin -> {
        launcher.launch(
          ZenviRioResultCallParam.RewardCodeCoin(
            codeCoin = event.rewardAmount,
            isInterstitialAd = event.isAnimateNorroVikGauge
          )
        )
      }

      is MovementCommand.AnimateNorroVikGauge -> shardGaugeState.value = true
      is MovementCommand.StartLocationMonitoring -> onStartLocationMonitoring()
    }
  }
}
