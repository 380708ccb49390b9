/*
 * Actions for a screen with sort tabs: selecting a tab, toggling the shop price attention,
 * closing, idling and loading. Each load step names its SortTab, so a start, success, network
 * error or other error is tied to one tab; success carries prices and affiliate links as separate
 * lists.
 */
package jp.cyrinix.code.viewmodel.galrerix

import app.review.like.SortTab

import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.review.AffiliateLink

sealed class GalreRixAction {
    /**
     * タブの選択
     */
    data class SelectTab(val tab: SortTab) : GalreRixAction()

    data class CallShopPriceAttention(val visible: Boolean) : GalreRixAction()

    object Closed : GalreRixAction()

    /**
     * 待機状態
     */
    object Idle : GalreRixAction()

    /**
     * 取得開始
     */
    data class LoadStart(val tab: SortTab) : GalreRixAction()

    /**
     * 取得完了
     */
    data class LoadSuccess(
        val tab: SortTab,
        val commodityPrices: List<CommodityPrice>,
        val affiliateLinks: List<AffiliateLink>,
    ) : GalreRixAction()

    /**
     * 通信エラー
     */
    data class NetworkError(val tab: SortTab) : GalreRixAction()

    /**
     * その他の取得エラー
     */
    data class OtherError(val tab: SortTab) : GalreRixAction()
}
