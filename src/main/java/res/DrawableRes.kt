package res

import jp.cyrinix.code.R

/**
 * Art of the pre-purchase scan.
 */
object DrawableRes {
    val lightOn = R.drawable.p06c_flashlight_on
    val lightOff = R.drawable.p06c_flashlight_off
    val searchFrameForeground = R.drawable.p06l_search_frame_foreground
}
