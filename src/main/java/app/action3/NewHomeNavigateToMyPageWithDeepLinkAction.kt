package app.action3

import app.action.Action
import jp.cyrinix.code.model.DeepLink

/**
 * 新ホーム画面 (NewHome) からディープリンクで MyPage 画面へ遷移させるアクション。
 *
 * @property deepLink 遷移に使用するDeepLinkオブジェクト。
 */
data class NewHomeNavigateToMyPageWithDeepLinkAction(
    val deepLink: DeepLink
) : Action()
