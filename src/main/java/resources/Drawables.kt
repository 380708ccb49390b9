package resources

import jp.cyrinix.code.R

/**
 * Drawable resource ids the Compose screens paint.
 */
object Drawables {
    val volumeLow = R.drawable.settings_volume_low
    val volumeHigh = R.drawable.settings_volume_high
    // The external services screen's service logos
    val dAccountIcon = R.drawable.p11e_external_d_account
    val waonIcon = R.drawable.p11e_external_waon
    val pexIcon = R.drawable.p11e_external_pex
    val aquosIcon = R.drawable.p11e_external_aquos
}
