/*
 * Maps the transfer-redo texts to R string ids: a header, title and body for a first entry and the
 * same three for a second.
 */
package resources

import jp.cyrinix.code.R

/**
 * Texts of the transfer-redo list items.
 */
object DialogStrings {
    /**
     * The First and Second suffixes pair each title with the body and header of the same entry.
     */
    val transferTitleFirst = R.string.transfer_title_first
    val transferBodyFirst = R.string.transfer_body_first
    val transferTitleSecond = R.string.transfer_title_second
    val transferBodySecond = R.string.transfer_body_second
    val transferHeaderFirst = R.string.transfer_header_first
    val transferHeaderSecond = R.string.transfer_header_second
}
