/*
 * Parcelable pair of code and state strings; Parcelize generates its serialization.
 */
package jp.cyrinix.code.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DAccountAuth(val code: String,
                   val state: String): Parcelable
