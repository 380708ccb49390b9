/*
 * One-shot navigation targets the view model sends through its channel. No target carries any
 * data.
 */
package mypage2

internal sealed class MyPageV3Navigation {

    object CallPointHistory : MyPageV3Navigation()
    object CallPointDetail : MyPageV3Navigation()
    object CallCodeCoin : MyPageV3Navigation()
    data object CallConfig: MyPageV3Navigation()
    data object CallApplicationSettings: MyPageV3Navigation()
}
