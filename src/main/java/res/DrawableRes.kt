package res

import jp.cyrinix.code.R

/**
 * Art of the pre-purchase scan.
 */
object DrawableRes {
    val lightOn = R.drawable.flashlight_on
    val lightOff = R.drawable.flashlight_off
    val searchFrameForeground = R.drawable.search_frame_foreground
}
