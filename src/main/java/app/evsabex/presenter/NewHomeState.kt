/*
 * Immutable home screen state: an unread flag, global menu visibility, and at most one cover
 * overlay, which defaults to none.
 */
package app.evsabex.presenter

import jp.cyrinix.code.model.home.TabHelpPopupTypeEnum

data class NewHomeState(
    val hasUnread: Boolean = false,
    val showGlobalMenu: Boolean = true,
    val cover: HomeCover = HomeCover.Nothing,
) {
    sealed class HomeCover {
        data object Nothing : HomeCover()
        data object PurchaseTutorial : HomeCover()
        data class TabHelp(
            val type: TabHelpPopupTypeEnum
        ) : HomeCover()
    }
}
