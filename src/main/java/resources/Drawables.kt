package resources

import jp.cyrinix.code.R

/**
 * Drawable resource ids the Compose screens paint.
 */
object Drawables {
    val volumeLow = R.drawable.settings_volume_low
    val volumeHigh = R.drawable.settings_volume_high
    // The external services screen's service logos
    val dAccountIcon = R.drawable.external_d_account
    val waonIcon = R.drawable.external_waon
    val pexIcon = R.drawable.external_pex
    val aquosIcon = R.drawable.external_aquos
}
