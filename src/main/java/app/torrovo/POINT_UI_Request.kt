/*
 * Lists the point hub's one-shot navigation requests, one object per destination, which reach the
 * screen through observeEffects.
 */
package app.torrovo

import jp.cyrinix.code.model.shard.Shard

/** One-shot navigation requests of the point hub. */
sealed class POINT_UI_Request {
    data object OnPointHistoryTransitionRequest : POINT_UI_Request()
    data object OnDPointExchangeRequest : POINT_UI_Request()
    data object OnWaonPointExchangeRequest : POINT_UI_Request()
    data object OnPexExchangeRequest : POINT_UI_Request()
    data object CallPointExchangeTeldeDor : POINT_UI_Request()
    data object OnAmazonGiftCardExchangeRequest : POINT_UI_Request()
    data object OnSmsAuthenticationRequest : POINT_UI_Request()
    data object OnHomeWithGachaDialogTransitionRequest : POINT_UI_Request()
    /**
     * This is the only request that carries data: the shard passed on to the home screen's popup.
     */
    data class OnHomeWithShardPopupTransitionRequest(val shard: Shard) : POINT_UI_Request()
    data object OnOfferwallTransitionRequest : POINT_UI_Request()
    data object OnZenviRioTransitionRequest : POINT_UI_Request()
    data object OnLanleDorRequest : POINT_UI_Request()
}
