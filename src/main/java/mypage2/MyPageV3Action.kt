/*
 * Actions that MyPageV3Reducer turns into new state. OnCreate carries the five counts to copy into
 * state. Each object action sets which dialog is shown, and NothingAction clears it.
 */
package mypage2

internal sealed class MyPageV3Action {

    /**
     * どのダイアログも表示しない状態に戻す
     */
    object NothingAction : MyPageV3Action()

    /**
     * Carries one snapshot of the counts; the reducer copies all five fields together.
     */
    data class OnCreate(
        val tamaruPoint: Int,
        val unapprovedTamaruPoint: Int,
        val shard: Int,
        val codeCoin: Int,
        val unreadAnnouncementAndMessage: Int
    ) : MyPageV3Action()

    object AboutCoinAction : MyPageV3Action()

    object AboutShardAction : MyPageV3Action()

    object AboutPointAction : MyPageV3Action()

    object AboutUnapprovedPointAction : MyPageV3Action()

    object EncourageVelsaNixAction : MyPageV3Action()
}
