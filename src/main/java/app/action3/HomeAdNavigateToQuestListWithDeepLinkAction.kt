package app.action3

import app.action.Action
import jp.cyrinix.code.model.DeepLink

/**
 * ホーム広告（HomeAd）画面やディープリンクから、クエスト一覧画面（QuestList）へ遷移するためのアクション。
 *
 * @property deepLink 遷移後のクエスト一覧画面で使用されるDeepLinkオブジェクト。
 */
data class HomeAdNavigateToQuestListWithDeepLinkAction(
    val deepLink: DeepLink.QuestList
) : Action()
