/*
 * Data-free result object returned when the image pager closes.
 */
package jp.cyrinix.code.view.sybetra

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data object SybeTraResultParam : Parcelable
