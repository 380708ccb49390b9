package app.res

import jp.cyrinix.code.R

/**
 * Layout resources under the names the code uses.
 */
object LayoutIds {
    @JvmField
    val circle_image = R.layout.circle_image

    @JvmField
    val image_frame = R.layout.image_frame

    @JvmField
    val list_toolbar = R.layout.list_toolbar

    @JvmField
    val pager_toolbar = R.layout.pager_toolbar

    @JvmField
    val progressList = R.layout.progress_list

    @JvmField
    val progress_toolbar = R.layout.progress_toolbar

    @JvmField
    val single_image = R.layout.single_image

    @JvmField
    val spaceImage = R.layout.space_image

    @JvmField
    val spaceImageGroup = R.layout.space_image_group

    @JvmField
    val item_phone_number = R.layout.item_phone_number

    @JvmField
    val item_count = R.layout.item_count

    @JvmField
    val item_purchase_date = R.layout.item_purchase_date

    @JvmField
    val itemPhoto = R.layout.item_photo

    @JvmField
    val item_image = R.layout.p06c_item_image

    @JvmField
    val item_action = R.layout.p06c_item_action

    @JvmField
    val item_root = R.layout.p06c_item_root

    @JvmField
    val item_receipt_images = R.layout.p06c_item_receipt_images

    @JvmField
    val empty_item = R.layout.p01d_empty_item

    @JvmField
    val button = R.layout.p01d_button

    @JvmField
    val placeholder = R.layout.p01d_placeholder

    @JvmField
    val guided_label = R.layout.p01d_guided_label

    @JvmField
    val detail_switch = R.layout.p01d_detail_switch

    @JvmField
    val list_panel = R.layout.p01d_list_panel

    // Purchase list spacer rows
    @JvmField
    val spacerItem = R.layout.p06e_spacer_item

    @JvmField
    val idKeyedItem = R.layout.p06e_id_keyed_item

    @JvmField
    val spendingCategoryChildItem = R.layout.p06e_spending_category_child_item

    @JvmField
    val spendingCategoryItem = R.layout.p06e_spending_category_item

    @JvmField
    val calculatorValueItem = R.layout.p06e_calculator_value_item

    @JvmField
    val image_picker = R.layout.p01f_image_picker

    @JvmField
    val activity_startup = R.layout.p01f_toggle_label

    @JvmField
    val comment_input = R.layout.p01f_comment_input

    // The lucky egg's bonus images popup
    @JvmField
    val popup_bonus_images = R.layout.p01h_popup_bonus_images

    // The custom category editor's rows
    @JvmField
    val itemCategoryPreview = R.layout.p08h_item_category_preview

    @JvmField
    val itemIconPicker = R.layout.p08h_item_icon_picker

    @JvmField
    val itemColorPicker = R.layout.p08h_item_color_picker

    @JvmField
    val itemTextInput = R.layout.p08h_item_text_input

    @JvmField
    val itemTextResource = R.layout.p08h_item_text_resource

    // The category list's divider, placeholder and toggle rows
    @JvmField
    val divider = R.layout.p08h_category_divider_item

    @JvmField
    val binding = R.layout.p08h_category_placeholder_item

    @JvmField
    val toggle = R.layout.p08h_category_toggle_item

    // The category list's category row
    @JvmField
    val layout = R.layout.p08h_category_item_row

    // The profile editor's rows (app.profile.item)
    @JvmField
    val textInputForm = R.layout.p04p_text_input_form

    @JvmField
    val dividedCaption = R.layout.p04p_divided_caption

    @JvmField
    val frameRoot = R.layout.p04p_frame_root

    @JvmField
    val iconTitleRow = R.layout.p04p_icon_title_row

    @JvmField
    val spinnerForm = R.layout.p04p_spinner_form

    @JvmField
    val spinnerItem = R.layout.spinner_item

    @JvmField
    val dividedForm = R.layout.p04p_divided_form

    @JvmField
    val labeledInput = R.layout.p04p_labeled_input

    @JvmField
    val item_main_content = R.layout.p06j_item_main_content
    // The bonus egg's prize row
    @JvmField
    val item_bonus_prize = R.layout.p10j_item_bonus_prize

    // The channel picker row and its spinner's item
    @JvmField
    val channel_form = R.layout.p05j_channel_form

    @JvmField
    val channel_spinner_item = R.layout.p05j_channel_spinner_item
}
