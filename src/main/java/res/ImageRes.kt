package res

import jp.cyrinix.code.R

/**
 * Images of the quest shop list rows.
 */
object ImageRes {
    val questShopArrow = R.drawable.quest_row_arrow
    val questInfoArrow = R.drawable.quest_row_arrow
}
