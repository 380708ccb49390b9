/*
 * Resource ids for the transfer-aborted dialog, its OK button, the close labels and the progress
 * titles.
 */
package res

import jp.cyrinix.code.R

/**
 * Texts of the purchase-transfer screens and their dialogs.
 */
object DialogStrings {
    val title = R.string.transfer_aborted_title
    val message = R.string.transfer_aborted_message
    val positiveButton = R.string.dialog_positive_ok
    val closeLabel = R.string.transfer_close
    val closeLabelBackToHome = R.string.transfer_close_to_home
    val progressTitle = R.string.transfer_progress
    /**
     * The redo variant of progressTitle, kept as a separate resource.
     */
    val progressTitleRedo = R.string.transfer_progress_redo
}
