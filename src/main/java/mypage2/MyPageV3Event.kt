/*
 * UI events handled by MyPageV3ViewModel.onEvent. Each event becomes either a reducer action, for
 * dialogs or counts, or a MyPageV3Navigation sent on the view model's channel.
 */
package mypage2

internal sealed class MyPageV3Event {
    // マイページの表示値を取得してStateに反映する
    object OnTransferClick : MyPageV3Event()

    object OnAboutPointClick : MyPageV3Event()

    object OnAboutUnapprovedPointClick : MyPageV3Event()

    object OnAboutShardClick : MyPageV3Event()

    object OnDialogDismiss : MyPageV3Event()

    object OnCoinClick : MyPageV3Event()

    object OnUnapprovedPointClick : MyPageV3Event()

    object OnShardClick : MyPageV3Event()

    object OnPointClick : MyPageV3Event()


    data object OnAppSettingButtonClick : MyPageV3Event()
}
