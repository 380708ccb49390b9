package res

import jp.cyrinix.code.R

/**
 * Texts of the quest shop lists.
 */
object NoticeStrings {
    val noticeText = R.string.quest_shop_notice
    val questShopLink = R.string.quest_shop_link
    val visitedShopListTitle = R.string.quest_visited_shop_title
}
