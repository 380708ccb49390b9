/*
 * Sealed set of state changes that CoinHistoryReducerImpl applies to CoinHistoryState; the view
 * model turns each screen event or load outcome into one of these.
 */
package coinhistory

import jp.cyrinix.code.model.pointlog.PointLogsData

sealed class CoinHistoryAction {
    /**
     * Resets the dialog to NOTHING.
     */
    object Dismiss : CoinHistoryAction()

    /**
     * 読み込み通信中
     */
    object LoadProgress : CoinHistoryAction()

    /**
     * 読み込みエラー（ネットワーク起因)
     */
    object LoadNetworkError : CoinHistoryAction()

    /**
     * その他原因の読み込みエラー
     */
    object LoadOtherError : CoinHistoryAction()

    /**
     * 読み込み成功
     */
    data class LoadSuccess(val pointLogListResult: PointLogsData) : CoinHistoryAction()

    /**
     * 表示時のコイン取得
     */
    data class OnCreate(val coin: Int) : CoinHistoryAction()

    object ShowAboutCoin : CoinHistoryAction()
}
