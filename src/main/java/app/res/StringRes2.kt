/*
 * Names the review image screen's string resources. The fields are plain vals without @JvmField,
 * so Java reads them through StringRes2.INSTANCE getters.
 */
package app.res

import jp.cyrinix.code.R

/**
 * String resource ids of the review image screen.
 */
object StringRes2 {
    val useKindLargeLabel = R.string.review_image_use_kind_large
    val useKindLabel = R.string.review_image_use_kind
    val packageKindLabel = R.string.review_image_package_kind
    val publicLabel = R.string.review_image_public
    val privateLabel = R.string.review_image_private
    /**
     * publicLabelLarge and publicLabelNormal are separate resources from publicLabel.
     */
    val publicLabelLarge = R.string.review_image_public_large
    val publicLabelNormal = R.string.review_image_public_normal
    /**
     * savedLabel resolves to review_image_delete and unsavedLabel to review_image_register, so the
     * field names follow a saved state while the resources say delete and register.
     */
    val savedLabel = R.string.review_image_delete
    val unsavedLabel = R.string.review_image_register
    val deleteDialogPositiveLabel = R.string.review_image_delete_dialog_positive
    val deleteDialogNegativeLabel = R.string.review_image_delete_dialog_negative
    val deleteDialogTitle = R.string.review_image_delete_dialog_title
    val deleteDialogMessage = R.string.review_image_delete_dialog_message
    val editTitle = R.string.review_image_edit_title
    val registerTitle = R.string.review_image_register_title
    val upButtonLabel = R.string.review_image_up_button
    val registeringMessage = R.string.review_image_registering
    val deletingMessage = R.string.review_image_deleting
}
