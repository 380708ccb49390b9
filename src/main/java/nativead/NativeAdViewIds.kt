/*
 * Holds view id resources of the native ad layouts, each under the constant name the code reads.
 */
package nativead

import jp.cyrinix.code.R

/**
 * View id resources under the names the code uses.
 */
object NativeAdViewIds {
    @JvmField
    val ADVERTISER_TEXT = R.id.advertiser_text

    @JvmField
    val MEDIA_TITLE = R.id.media_title

    @JvmField
    val OPTION_CONTENT = R.id.option_content

    @JvmField
    val bodyTextViewId = R.id.body_text_view_id

    @JvmField
    val optionsContentViewGroupId = R.id.options_content_view_group_id

    @JvmField
    val titleTextViewId = R.id.title_text_view_id

    @JvmField
    val clickId = R.id.click_id

    @JvmField
    val imageId = R.id.image_id

    @JvmField
    val placeholderId = R.id.placeholder_id
}
