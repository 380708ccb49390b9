/*
 * The view id resources are exposed as @JvmField properties, so Java reads them as plain static
 * fields of IdIds and Kotlin as properties. Each value is the R.id constant of one resource, so it
 * matches the id set on the view in a layout.
 */
package app.res

import jp.cyrinix.code.R

/**
 * View id resources under the names the code uses.
 */
object IdIds {
    @JvmField
    val action_delete = R.id.action_delete

    @JvmField
    val animated_group = R.id.animated_group

    /**
     * badgeImage is the first camel-case name and stands for R.id.badge_image; the fields above
     * keep the ids' own names.
     */
    @JvmField
    val badgeImage = R.id.badge_image

    /**
     * bonus_image_1 to bonus_image_6 map one to one to six numbered ids, in the same order.
     */
    @JvmField
    val bonus_image_1 = R.id.bonus_image_1

    @JvmField
    val bonus_image_2 = R.id.bonus_image_2

    @JvmField
    val bonus_image_3 = R.id.bonus_image_3

    @JvmField
    val bonus_image_4 = R.id.bonus_image_4

    @JvmField
    val bonus_image_5 = R.id.bonus_image_5

    @JvmField
    val bonus_image_6 = R.id.bonus_image_6

    /**
     * Every field from here to the end has a camel-case name over a snake-case id.
     */
    @JvmField
    val bottomBar = R.id.bottom_bar

    @JvmField
    val channelFrame = R.id.channel_frame

    @JvmField
    val channelIconImage = R.id.channel_icon_image

    @JvmField
    val channelSpinner = R.id.channel_spinner

    @JvmField
    val channelSubtitleText = R.id.channel_subtitle_text

    @JvmField
    val channelTitleText = R.id.channel_title_text

    @JvmField
    val contentView = R.id.content_view

    @JvmField
    val emptyText = R.id.empty_text

    @JvmField
    val firstText = R.id.first_text

    @JvmField
    val flowHelper = R.id.flow_helper

    @JvmField
    val footerText = R.id.footer_text

    @JvmField
    val group = R.id.group

    @JvmField
    val guidedLabelText = R.id.guided_label_text

    @JvmField
    val guidedTitleText = R.id.guided_title_text

    @JvmField
    val guideline = R.id.guideline

    @JvmField
    val iconImage = R.id.icon_image

    @JvmField
    val labelText = R.id.label_text

    @JvmField
    val listContentView = R.id.list_content_view

    @JvmField
    val listFrame = R.id.list_frame

    @JvmField
    val messageText = R.id.message_text

    @JvmField
    val photoView = R.id.photo_view

    @JvmField
    val progressBar = R.id.progress_bar

    @JvmField
    val recyclerView = R.id.recycler_view

    @JvmField
    val secondText = R.id.second_text

    @JvmField
    val selectedImage = R.id.selected_image

    @JvmField
    val spacer = R.id.spacer

    @JvmField
    val subLabelText = R.id.sub_label_text

    @JvmField
    val titleText = R.id.title_text

    @JvmField
    val toolbar = R.id.toolbar
}
