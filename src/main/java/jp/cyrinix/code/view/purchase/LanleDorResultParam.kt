/*
 * A Parcelable result with no fields, used as one shared instance.
 */
package jp.cyrinix.code.view.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object LanleDorResultParam : Parcelable
