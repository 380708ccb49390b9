/*
 * Routes one-shot UI requests from the point screen's effect flow to navigation callbacks that the
 * caller supplies. The screen creates one instance inside its long-running effect and hands it to
 * collect, so emit runs once per request, in emission order, on the collecting coroutine. Every
 * branch calls its callback synchronously, and nothing is kept between requests.
 */
package app.handlepoint

import app.torrovo.POINT_UI_Request as UiRequest
import jp.cyrinix.code.model.shard.Shard
import kotlinx.coroutines.flow.FlowCollector

class HandlePointEffectCollector(
    private val onPointHistoryTransitionRequest: () -> Unit,
    private val onLanleDorRequest: () -> Unit,
    private val onDPointExchangeRequest: () -> Unit,
    private val onWaonPointExchangeRequest: () -> Unit,
    private val onPexExchangeRequest: () -> Unit,
    private val callPointExchangeTeldeDor: () -> Unit,
    private val onAmazonGiftCardExchangeRequest: () -> Unit,
    private val onSmsAuthenticationRequest: () -> Unit,
    private val onHomeWithGachaDialogTransitionRequest: () -> Unit,
    private val onHomeWithShardPopupTransitionRequest: (Shard) -> Unit,
    private val onOfferwallTransitionRequest: () -> Unit,
    private val onZenviRioTransitionRequest: () -> Unit,
) : FlowCollector<UiRequest> {

    override suspend fun emit(value: UiRequest) {
        // Branches without `is` compare by equality against a single value, and the rest match by
        // type. Only OnHomeWithShardPopupTransitionRequest carries data, and its shard is passed
        // through unchanged. A new request type needs a constructor parameter, a branch here and a
        // matching argument where the screen builds this collector.
        when (value) {
            is UiRequest.OnPointHistoryTransitionRequest -> onPointHistoryTransitionRequest.invoke()
            UiRequest.OnLanleDorRequest -> onLanleDorRequest.invoke()
            is UiRequest.OnDPointExchangeRequest -> onDPointExchangeRequest.invoke()
            is UiRequest.OnWaonPointExchangeRequest -> onWaonPointExchangeRequest.invoke()
            is UiRequest.OnPexExchangeRequest -> onPexExchangeRequest.invoke()
            is UiRequest.CallPointExchangeTeldeDor -> callPointExchangeTeldeDor.invoke()
            is UiRequest.OnAmazonGiftCardExchangeRequest -> onAmazonGiftCardExchangeRequest.invoke()
            UiRequest.OnSmsAuthenticationRequest -> onSmsAuthenticationRequest.invoke()
            UiRequest.OnHomeWithGachaDialogTransitionRequest -> onHomeWithGachaDialogTransitionRequest.invoke()
            is UiRequest.OnHomeWithShardPopupTransitionRequest -> onHomeWithShardPopupTransitionRequest(value.shard)
            UiRequest.OnOfferwallTransitionRequest -> onOfferwallTransitionRequest.invoke()
            UiRequest.OnZenviRioTransitionRequest -> onZenviRioTransitionRequest.invoke()
        }
    }
}
