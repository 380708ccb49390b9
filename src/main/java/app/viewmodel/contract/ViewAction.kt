/*
 * Lists the user events the View sends to the ViewModel. Most carry no data. The lucky-egg tap
 * carries an id. The two confirm-dialog dismiss events carry whether the user chose the positive
 * answer, and the shard one also carries the Shard.
 */
package app.viewmodel.contract

import jp.cyrinix.code.model.shard.Shard

/**
 * View のユーザーアクションを知らせるためのAction (View→VM)
 */
sealed class ViewAction {
    object OnBackPress : ViewAction()

    object OnClickCloseDialog : ViewAction()

    /**
     * Carries the Long id of the tapped egg.
     */
    data class OnClickLuckyEgg(
        val luckyEggId: Long
    ) : ViewAction()

    /**
     * As a data object, its toString prints its name, unlike the plain objects here.
     */
    data object OnClickZenviRio : ViewAction()

    /** コードコインをシャードに交換するボタンを押した */
    object OnClickShardExchange : ViewAction()

    /** ガチャ引く処理 */
    object OnClickGacha : ViewAction()

    /** ホームを押した */
    object OnClickHome : ViewAction()

    object OnClickShardDialog : ViewAction()

    /**
     * シャード交換に必要な残高不足で、ダイアログを出す
     */
    object OnClickCoinShortage : ViewAction()

    /**
     * ダイアログ閉じる
     */
    data class OnDismissGachaConfirmGoToHomeDialog(
        val positive: Boolean
    ) : ViewAction()

    /**
     * ダイアログ閉じる
     * ガチャの1日上限に達した時
     */
    object OnDismissGachaDayLimit : ViewAction()

    /**
     * ダイアログ閉じる
     * 1日のシャード変換上限に達した時
     */
    object OnDismissShardDayLimit : ViewAction()

    /**
     * ダイアログ閉じる
     * シャード交換決めたら
     */
    data class OnDismissShardConfirmGoToHomeDialog(
        val positive: Boolean,
        val shard: Shard
    ) : ViewAction()

    /**
     * ダイアログ閉じる
     * シャード交換に必要なコイン不足ダイアログ
     */
    object OnDismissCoinShortage : ViewAction()
}
