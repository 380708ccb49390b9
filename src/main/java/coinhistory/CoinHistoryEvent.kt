/*
 * User events that the view model's dispatch turns into reducer actions or a load.
 */
package coinhistory

/**
 * コイン履歴に対するユーザーアクション
 */
sealed class CoinHistoryEvent {
    /**
     * Starts the coin balance lookup.
     */
    object Create : CoinHistoryEvent()

    /**
     * コイン履歴読み込み
     */
    data class Load(val startCursor: String?) : CoinHistoryEvent()

    /**
     * コイン説明ダイアログ表示
     */
    object ShowAbout : CoinHistoryEvent()

    /**
     * ダイアログを閉じる
     */
    object DismissDialog : CoinHistoryEvent()
}
