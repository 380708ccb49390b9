package app.viewmodel.contract

import kotlin.ranges.IntRange
import jp.cyrinix.code.model.mypage.RennoRaLuckyEggData
import jp.cyrinix.code.model.shard.Shard

/**
 * Each action is turned into a new RennoRaState by RennoRaReducer. A Call*Dialog action with
 * visible = false sets visibleDialog to null, just as ClearDialog does. So it closes whatever
 * dialog is open, not only its own.
 */
sealed class RennoRaAction {
    /**
     * VMの初期化時に必要なデータをまとめてあげる
     *
     * @param currentCodeCoin 現時点の所持コード通貨
     * @param shardExchangeRange シャード替え可能コードコイン範囲
     * @param shardExchangePerDay シャード替え可能枚数上限
     * @param shardExchangeCoinRate シャード交換のコインレート
     * @param luckyEggs ラッキータマゴリスト
     */
    data class OnCreate(
        val currentCodeCoin: Int,
        val shardExchangeRange: IntRange,
        val shardExchangePerDay: Int,
        val shardExchangeCoinRate: Int,
        val luckyEggs: List<RennoRaLuckyEggData>
    ) : RennoRaAction()

    /**
     * 登録させるモーダル
     */
    data class CallEncourageRegistrationDialog(
        val visible: Boolean
    ) : RennoRaAction()

    /**
     * ガチャをまわせる上限を達成した
     */
    data class CallGachaDayLimitDialog(
        val visible: Boolean
    ) : RennoRaAction()

    /**
     * ガチャを回せるか確認するダイアログ
     */
    data class CallGachaConfirmGoToHomeDialog(
        val visible: Boolean
    ) : RennoRaAction()

    /**
     * 1日のシャード交換した総数が上限を越えた場合
     */
    data class CallShardDayLimitDialog(
        val visible: Boolean
    ) : RennoRaAction()

    /**
     * シャード交換時のコード通貨不足ダイアログ
     */
    data class CallShardCoinShortageDialog(
        val visible: Boolean
    ) : RennoRaAction()

    /**
     * シャードを受け取る確認ダイアログ
     */
    data class ShowShardConfirmGoToHomeDialog(
        val shard: Shard
    ) : RennoRaAction()

    /**
     * Stateのダイアログをnullにする
     */
    object ClearDialog : RennoRaAction()
}
