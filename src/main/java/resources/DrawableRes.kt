package resources

import jp.cyrinix.code.R

/**
 * Icons of receipt capture's bottom buttons.
 */
object DrawableRes {
    val flashlightOn = R.drawable.p06c_flashlight_on
    val flashlightOff = R.drawable.p06c_flashlight_off
    val longReceiptModeOn = R.drawable.p06c_long_receipt_mode_on
    val longReceiptModeOff = R.drawable.p06c_long_receipt_mode_off
}
