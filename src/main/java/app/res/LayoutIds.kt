/*
 * Gives each layout resource the field name the code reads it under. Every field is a @JvmField
 * val on a Kotlin object, which the compiler emits as a public static field, so Java reads
 * LayoutIds.name directly instead of going through LayoutIds.INSTANCE and a getter. The ids are
 * copied from R once, when the object is first used, and a val never changes after that. Field
 * names don't always match the resource: several point at a layout with a different or longer
 * name, so search by the R.layout name on the right.
 */
package app.res

import jp.cyrinix.code.R

/**
 * Layout resources under the names the code uses.
 */
object LayoutIds {
    /**
     * A layout id. ResourceIds.circle_image has the same name but is a view id, and both are plain
     * Ints, so the compiler won't catch one passed where the other belongs.
     */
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
    val item_image = R.layout.item_image

    /**
     * item_action resolves to transfer_item_action; the transfer_ prefix isn't in the field name.
     */
    @JvmField
    val item_action = R.layout.transfer_item_action

    @JvmField
    val item_root = R.layout.item_root

    @JvmField
    val item_receipt_images = R.layout.item_receipt_images

    @JvmField
    val empty_item = R.layout.empty_item

    @JvmField
    val button = R.layout.button

    @JvmField
    val placeholder = R.layout.placeholder

    @JvmField
    val guided_label = R.layout.guided_label

    @JvmField
    val detail_switch = R.layout.detail_switch

    @JvmField
    val list_panel = R.layout.list_panel

    // Purchase list spacer rows
    @JvmField
    val spacerItem = R.layout.purchase_spacer_item

    @JvmField
    val idKeyedItem = R.layout.id_keyed_item

    @JvmField
    val spendingCategoryChildItem = R.layout.spending_category_child_item

    @JvmField
    val spendingCategoryItem = R.layout.spending_category_item

    @JvmField
    val calculatorValueItem = R.layout.calculator_value_item

    @JvmField
    val image_picker = R.layout.image_picker

    /**
     * activity_startup resolves to the toggle_label layout, not to a layout named after the field.
     */
    @JvmField
    val activity_startup = R.layout.toggle_label

    @JvmField
    val comment_input = R.layout.comment_input

    // The lucky egg's bonus images popup
    @JvmField
    val popup_bonus_images = R.layout.popup_bonus_images

    // The custom category editor's rows
    @JvmField
    val itemCategoryPreview = R.layout.item_category_preview

    @JvmField
    val itemIconPicker = R.layout.item_icon_picker

    @JvmField
    val itemColorPicker = R.layout.item_color_picker

    @JvmField
    val itemTextInput = R.layout.item_text_input

    @JvmField
    val itemTextResource = R.layout.item_text_resource

    // The category list's divider, placeholder and toggle rows
    @JvmField
    val divider = R.layout.category_divider_item

    /**
     * binding is an Int layout id for category_placeholder_item, not a binding object.
     */
    @JvmField
    val binding = R.layout.category_placeholder_item

    @JvmField
    val toggle = R.layout.category_toggle_item

    // The category list's category row
    @JvmField
    val layout = R.layout.category_item_row

    // The profile editor's rows (app.profile.item)
    @JvmField
    val textInputForm = R.layout.text_input_form

    @JvmField
    val dividedCaption = R.layout.divided_caption

    @JvmField
    val frameRoot = R.layout.frame_root

    @JvmField
    val iconTitleRow = R.layout.icon_title_row

    @JvmField
    val spinnerForm = R.layout.spinner_form

    /**
     * spinnerItem belongs to the profile editor rows; channel_spinner_item below is a separate
     * layout for the channel picker's spinner.
     */
    @JvmField
    val spinnerItem = R.layout.spinner_item

    @JvmField
    val dividedForm = R.layout.divided_form

    @JvmField
    val labeledInput = R.layout.labeled_input

    @JvmField
    val item_main_content = R.layout.item_main_content
    // The bonus egg's prize row
    @JvmField
    val item_bonus_prize = R.layout.item_bonus_prize

    // The channel picker row and its spinner's item
    @JvmField
    val channel_form = R.layout.channel_form

    @JvmField
    val channel_spinner_item = R.layout.channel_spinner_item
}
