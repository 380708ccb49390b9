/*
 * Lists the one-off events the ViewModel sends to the View; two carry data: a campaign id, or the
 * Shard to hand over.
 */
package app.viewmodel.contract

import jp.cyrinix.code.model.shard.Shard

/**
 * View の出来事を知らせるためのAction (VM→View)
 */
sealed class CallAction {
    /** HOME画面に戻る */
    object CallShowHome : CallAction()

    object CallCloseDialog : CallAction()

    /**
     * As a data object, its toString prints its name, unlike the plain objects here.
     */
    data object CallZenviRio : CallAction()

    /** キャンペーン詳細画面を表示 */
    data class CallNewCampaignDetail(
        val campaignId: Long
    ) : CallAction()

    /** 画面を戻る */
    object CallBackPress : CallAction()

    /** 情報更新 */
    object CallRefresh : CallAction()

    data class CallShard(
        val shard: Shard
    ) : CallAction()
}
