/*
 * Maps each receipt-capture bottom button to two drawable ids, an on icon and an off icon.
 */
package resources

import jp.cyrinix.code.R

/**
 * Icons of receipt capture's bottom buttons.
 */
object DrawableRes {
    /**
     * The flashlight and the long-receipt mode each have an on and an off drawable.
     */
    val flashlightOn = R.drawable.flashlight_on
    val flashlightOff = R.drawable.flashlight_off
    val longReceiptModeOn = R.drawable.long_receipt_mode_on
    val longReceiptModeOff = R.drawable.long_receipt_mode_off
}
