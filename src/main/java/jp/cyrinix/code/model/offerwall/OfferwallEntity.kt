/*
 * Parcelable, so these four offerwall strings can travel inside Android Bundles.
 */
package jp.cyrinix.code.model.offerwall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferwallEntity(
    val suid: String,
    val spram1: String,
    val owp: String,
    val domain: String
): Parcelable
