package resources

import jp.cyrinix.code.R

/**
 * Texts of the transfer-redo list items.
 */
object DialogStrings {
    val transferTitleFirst = R.string.p06c_transfer_title_first
    val transferBodyFirst = R.string.p06c_transfer_body_first
    val transferTitleSecond = R.string.p06c_transfer_title_second
    val transferBodySecond = R.string.p06c_transfer_body_second
    val transferHeaderFirst = R.string.p06c_transfer_header_first
    val transferHeaderSecond = R.string.p06c_transfer_header_second
}
