package resources

import jp.cyrinix.code.R

/**
 * Drawable resource ids the Compose screens paint.
 */
object Drawables {
    val volumeLow = R.drawable.settings_volume_low
    val volumeHigh = R.drawable.settings_volume_high
}
