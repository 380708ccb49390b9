/*
 * Acts as a FlowCollector of BrowserEffect. Each emitted value goes through handleEvent, which
 * passes an internal-browser URL to onUrl or calls onClose for a close effect. The callbacks run
 * inline inside emit, on the collecting coroutine.
 */
package app.pointexchange4

import kotlinx.coroutines.flow.FlowCollector
import pointexchange.BrowserEffect

/**
 * ブラウザ関連のイベントを受け取り、対応するコールバックに振り分ける
 */
class UiEventCollector(
    private val onUrl: (String) -> Unit,
    private val onClose: () -> Unit,
  ) :FlowCollector<BrowserEffect> {

    suspend fun handleEvent(effect: BrowserEffect) {
        when(effect){
            is BrowserEffect.OpenUrlByInternalBrowser ->{
                onUrl(effect.url)
            }
            is BrowserEffect.CloseBrowser ->{
                onClose()
            }
        }
    }

    override suspend fun emit(value: BrowserEffect) {
        handleEvent(value)
    }
}
