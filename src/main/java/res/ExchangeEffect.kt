package res

import jp.cyrinix.code.R

/**
 * Tab label colours of the messages inbox.
 */
object ExchangeEffect {
    val tabSelected = R.color.messages_tab_selected
    val tabUnselected = R.color.messages_tab_unselected
}
