package app.alert

import jp.cyrinix.code.R

/** The strings of the gacha start popup's notice and error dialogs (LannoDexController). */
object AlertStrings {
    val title = R.string.gacha_notice_title
    val noticeMessage = R.string.gacha_notice_message
    val errorMessage = R.string.gacha_error_message
}
