/*
 * Parcelable data class whose equality and hash come from the commodity id, the affiliate link
 * type name and the last-link flag.
 */
package jp.cyrinix.code.viewmodel.lanbenix

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LanbeNixListItemKey(
    val commodityId: Long = 0L,
    val affiliateLinkTypeName: String = "",
    val affiliateLinkIsLast: Boolean = false
) : Parcelable
