/*
 * Launch argument carrying the image list and the starting page index.
 */
package jp.cyrinix.code.view.sybetra

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SybeTraCallParam(
    val imageList: List<String>,
    val index: Int,
) : Parcelable
