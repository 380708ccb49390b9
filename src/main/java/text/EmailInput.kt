package text

import analytics.EmailValidator

/**
 * The typed text without the blanks a keyboard or a paste can add; null gives "".
 */
fun CharSequence?.removeInvalidChars(): String = this?.filterNot { it.isWhitespace() }?.toString() ?: ""

/**
 * Whether the text is an e-mail address (the app's e-mail pattern).
 */
fun String.isTextValid(): Boolean = EmailValidator.instance.isValidEmail(this)
