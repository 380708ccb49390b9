package app.action3

import app.action.Action
import jp.cyrinix.code.model.DeepLink

/**
 * ホーム広告（HomeAd）からクエスト詳細画面（QuestDetail）への遷移を意味するアクション。
 *
 * @property deepLink 遷移先のクエスト詳細を表すDeepLinkオブジェクト。
 */
data class HomeAdNavigateToQuestDetailWithDeepLinkAction(
    val deepLink: DeepLink.QuestDetail
) : Action()
