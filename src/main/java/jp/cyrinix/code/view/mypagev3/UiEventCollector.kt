/*
 * Routes each MyPageV3Navigation value to the callback matching its case. As a FlowCollector it
 * can be passed straight to a flow's collect, and emit just forwards to handleEvent.
 */
package jp.cyrinix.code.view.mypagev3

import kotlinx.coroutines.flow.FlowCollector
import mypage2.MyPageV3Navigation

internal class UiEventCollector(
  private val onPointDetail: () -> Unit,
  private val onCodeCoin: () -> Unit,
  private val onPointHistory: () -> Unit,
  private val onCallConfig: () -> Unit,
  private val onApplicationSettings: () -> Unit,
) : FlowCollector<MyPageV3Navigation> {
  suspend fun handleEvent(event: MyPageV3Navigation) {
    // The callbacks are plain functions, so each event is fully handled before emit returns.
    when (event) {
      is MyPageV3Navigation.CallCodeCoin -> onCodeCoin()

      is MyPageV3Navigation.CallPointHistory -> onPointHistory()

      MyPageV3Navigation.CallConfig -> onCallConfig()

      MyPageV3Navigation.CallPointDetail -> onPointDetail()

      MyPageV3Navigation.CallApplicationSettings -> onApplicationSettings()
    }
  }

  override suspend fun emit(value: MyPageV3Navigation) {
    handleEvent(value)
  }
}
