/*
 * Defines the closed set of intents the point history screen can raise: screen creation,
 * navigation and reload requests keyed by a point log id, paging requests that carry a nullable
 * start cursor, the outcome of a load, and help, cover and history-panel events. Because the class
 * is sealed, a when over it can cover every case without an else branch.
 */
package app.pointhistory

sealed class PointLogAction {
    /**
     * 画面の生成
     */
    data object OnCreate : PointLogAction()

    /**
     * 却下されたポイントの詳細画面に行く。
     */
    data class GoToElraTorDetail(val pointLogId: Long) : PointLogAction()

    /**
     * Amazonギフトカードの詳細画面に行く。
     */
    data class GoToIxvoTra(val pointLogId: Long) : PointLogAction()

    /**
     * ポイント履歴の項目を再読み込みする。
     */
    data class OnReloadPointItem(val pointLogId: Long) : PointLogAction()

    /**
     * 次ページのロード
     */
    data class Load(val startCursor: String?) : PointLogAction()

    /**
     * ロードの結果
     */
    sealed class LoadResult : PointLogAction() {
        data object Succeed : LoadResult()
        /**
         * Every detail field is nullable, so a failure can be reported even when no code or
         * message is available.
         */
        data class Failed(val code: Int?, val description: String?) : LoadResult()
        /**
         * TLS and HTTP-status failures are kept apart from the generic case, and each carries only
         * the one number it has.
         */
        data class SslFailed(val primaryErrorCode: Int?) : LoadResult()
        data class HttpFailed(val statusCode: Int?) : LoadResult()
    }

    /**
     * カバーを非表示にする。
     */
    data object OnDismissCover : PointLogAction()

    /**
     * シャードのヘルプアイコンをクリックした場合
     */
    data object OnShardHelpIconClick : PointLogAction()

    /**
     * 現在のポイントのヘルプアイコンをクリックした場合
     */
    data object OnCurrentPointHelpIconClick : PointLogAction()

    /**
     * 未承認ポイントのヘルプアイコンをクリックした場合
     */
    data object OnUnapprovedPointHelpIconClick : PointLogAction()

    /**
     * ドットマネーの履歴ボタンをクリックした場合
     */
    data object OnTeldeDorHistoryClick : PointLogAction()

    /**
     * ドットマネーの履歴を閉じようとした場合
     */
    data object OnTeldeDorHistoryCloseRequest : PointLogAction()

    /**
     * ドットマネーの履歴のアニメーションが終了した場合
     */
    data object OnTeldeDorHistoryAnimationEnd : PointLogAction()
}
