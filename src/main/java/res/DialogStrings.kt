package res

import jp.cyrinix.code.R

/**
 * Texts of the purchase-transfer screens and their dialogs.
 */
object DialogStrings {
    val title = R.string.p06_transfer_aborted_title
    val message = R.string.p06_transfer_aborted_message
    val positiveButton = R.string.p06_ok
    val closeLabel = R.string.p06_transfer_close
    val closeLabelBackToHome = R.string.p06_transfer_close_to_home
    val progressTitle = R.string.p06_transfer_progress
    val progressTitleRedo = R.string.p06_transfer_progress_redo
}
