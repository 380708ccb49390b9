package app.viewmodel.contract

import kotlin.ranges.IntRange
import jp.cyrinix.code.model.mypage.RennoRaLuckyEggData
import jp.cyrinix.code.model.shard.Shard

/**
 * コードコインを交換するドメイン単位の状態
 *
 * @param currentCodeCoin 現時点の所持コードコイン数
 * @param shardExchangeRange シャードに変換できるコードコインの範囲
 * @param shardExchangePerDay シャードに変更できる枚数上限
 * @param shardExchangeCoinRate シャード交換のコインレート
 * @param luckyEggs ラッキータマゴリスト
 */
data class RennoRaState(
    val currentCodeCoin: Int = 0,
    val shardExchangeRange: IntRange = IntRange(0, 0),
    val shardExchangePerDay: Int = 0,
    val shardExchangeCoinRate: Int = 0,
    val luckyEggs: List<RennoRaLuckyEggData> = listOf(),
    val visibleDialog: RennoRaDialog? = null
) {
    /** 表示するダイアログ */
    sealed class RennoRaDialog {
        /** 登録を促す */
        object EncourageRegistrationDialog : RennoRaDialog()

        /** ガチャを引けるダイアログを表示する */
        object GachaConfirmGoToHomeDialog : RennoRaDialog()

        /** 一日のガチャ可能限界達してダイアログを表示する */
        object GachaDayLimitDialog : RennoRaDialog()

        /** 一日のシャード変換上限に達したダイアログを表示する */
        object ShardDayLimitDialog : RennoRaDialog()

        /** シャードに変更する際のコードコイン不足を表すダイアログ */
        object ShardCoinShortageDialog : RennoRaDialog()

        /** シャードを受け取る確認ダイアログ */
        data class ShardConfirmGoToHome(val shard: Shard) : RennoRaDialog()
    }
}
