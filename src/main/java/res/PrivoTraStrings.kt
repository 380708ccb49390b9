/*
 * Integer ids for the inbox's three tab labels and two message titles, each resolved through a
 * Context.
 */
package res

import jp.cyrinix.code.R

/**
 * String resource ids the messages inbox reads.
 */
object PrivoTraStrings {
    val tabForYou = R.string.messages_tab_for_you
    val tabGacha = R.string.messages_tab_gacha
    val tabAnnouncement = R.string.messages_tab_announcement
    val forYouMessageTitle = R.string.messages_for_you_message_title
    val gachaMessageTitle = R.string.messages_gacha_message_title
}
