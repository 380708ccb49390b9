/*
 * Renames R.id values for the code; @JvmField turns each into a plain static field, so Java
 * callers read ViewIds.titleView directly instead of through a getter or INSTANCE. They are vals
 * filled from R when the object first loads, not compile-time constants.
 */
package formresources

import jp.cyrinix.code.R

/**
 * View id resources under the names the code uses.
 */
object ViewIds {
    @JvmField
    val actionText = R.id.action_text

    @JvmField
    val bottomFrame = R.id.bottom_frame

    @JvmField
    val captionView = R.id.caption_view

    @JvmField
    val contentLayout = R.id.content_layout

    @JvmField
    val detailView = R.id.detail_view

    @JvmField
    val divider = R.id.divider

    @JvmField
    val footerView = R.id.footer_view

    @JvmField
    val hintView = R.id.hint_view

    @JvmField
    val inputField = R.id.input_field

    @JvmField
    val labelView = R.id.label_view

    @JvmField
    val statusView = R.id.status_view

    @JvmField
    val subtitleView = R.id.subtitle_view

    @JvmField
    val titleView = R.id.title_view

    @JvmField
    val toolbar = R.id.toolbar

    @JvmField
    val valueView = R.id.value_view
}
