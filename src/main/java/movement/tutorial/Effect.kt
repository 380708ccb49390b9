package movement.tutorial

/**
 * Data objects carry no payload, and data class effects are equal whenever all their fields are
 * equal.
 */
sealed class Effect {

    /**
     * システムの許可ダイアログを表示させる
     *
     * @param requests システムの許可ダイアログにリクエストする [Manifest.permission.xxx]
     */
    data class OpenSystemPermissionDialog(val requests: List<String>) : Effect()

    /**
     * 設定画面に遷移させる
     */
    data object CallSettings : Effect()

    /**
     * ボトルの受け取り結果をポップアップする
     *
     * @param shard 受け取ったかけら数
     * @param rate アプリの広告配信割合(%)
     */
    data class CallResult(
        val shard: Int,
        val rate: Int,
    ) : Effect()

    /**
     * 広告視聴からボトルを受け取ってもらうための案内BottomSheetを表示させる
     */
    data object ShowBottomSheet : Effect()
}
