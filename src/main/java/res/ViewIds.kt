/*
 * Exposes view ids as static fields through @JvmField, so Java code reads ViewIds.toolbar directly
 * instead of going through INSTANCE getters. Because the values are copied from R when the object
 * initialises, they are not compile-time constants and cannot serve as Java switch labels.
 */
package res

import jp.cyrinix.code.R

/**
 * View id resources under the names the code uses.
 */
object ViewIds {
    /**
     * Each field is the camel-case form of its snake_case id, so a new entry follows the same
     * pattern.
     */
    @JvmField
    val amountErrorImgv = R.id.amount_error_imgv

    @JvmField
    val amountViewFl = R.id.amount_view_fl

    @JvmField
    val amountViewLl = R.id.amount_view_ll

    @JvmField
    val amountViewTv = R.id.amount_view_tv

    @JvmField
    val barcodeChanceFl = R.id.barcode_chance_fl

    @JvmField
    val barcodeChanceLl = R.id.barcode_chance_ll

    @JvmField
    val barcodeChanceLv = R.id.barcode_chance_lv

    @JvmField
    val barcodeChanceTv = R.id.barcode_chance_tv

    @JvmField
    val calendarViewLl = R.id.calendar_view_ll

    @JvmField
    val calendarViewTv = R.id.calendar_view_tv

    @JvmField
    val calendarViewV3Imgv = R.id.calendar_view_v3_imgv

    @JvmField
    val clearSelectedDateTv = R.id.clear_selected_date_tv

    @JvmField
    val dateErrorTv = R.id.date_error_tv

    /**
     * Generic ids such as divider, imageView, textView and toolbar can appear in several layouts;
     * findViewById returns the first match under the view it is called on.
     */
    @JvmField
    val divider = R.id.divider

    @JvmField
    val gartaNiaGuideTv = R.id.garta_nia_guide_tv

    @JvmField
    val hiraganaViewTv = R.id.hiragana_view_tv

    @JvmField
    val hiraganaViewTvBottomSpace = R.id.hiragana_view_tv_bottom_space

    @JvmField
    val imageView = R.id.image_view

    @JvmField
    val initialFl = R.id.initial_fl

    @JvmField
    val initialGroup = R.id.initial_group

    @JvmField
    val initialTitleTv = R.id.initial_title_tv

    @JvmField
    val launchCameraV3Imgv = R.id.launch_camera_v3_imgv

    @JvmField
    val linearLayout = R.id.linear_layout

    @JvmField
    val linkableText = R.id.linkable_text

    @JvmField
    val receiptTitleTv = R.id.receipt_title_tv

    @JvmField
    val receiptTitleTvBottomSpace = R.id.receipt_title_tv_bottom_space

    @JvmField
    val shopNameErrorImgv = R.id.shop_name_error_imgv

    @JvmField
    val subtitleText = R.id.subtitle_text

    @JvmField
    val tabLayout = R.id.tab_layout

    @JvmField
    val textView = R.id.text_view

    @JvmField
    val titleText = R.id.title_text

    @JvmField
    val toggleFlashLightImgv = R.id.toggle_flash_light_imgv

    @JvmField
    val toolbar = R.id.toolbar

    @JvmField
    val tvAmountViewTvTitle = R.id.tv_amount_view_tv_title

    @JvmField
    val viewPager = R.id.view_pager

    @JvmField
    val yellowBarcodeErrorTv = R.id.yellow_barcode_error_tv

    @JvmField
    val yellowBarcodeLv = R.id.yellow_barcode_lv
}
