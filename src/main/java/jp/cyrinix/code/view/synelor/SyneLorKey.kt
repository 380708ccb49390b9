/*
 * Parcelable key that names an entry either by a Long id (Value) or by a YMD date (Date).
 */
package jp.cyrinix.code.view.synelor

import android.os.Parcelable
import jp.cyrinix.code.model.YMD
import kotlinx.parcelize.Parcelize

sealed class SyneLorKey : Parcelable {
    @Parcelize
    data class Value(
        val id: Long,
    ) : SyneLorKey()

    @Parcelize
    data class Date(
        val ymd: YMD,
    ) : SyneLorKey()
}
