/*
 * Pairs like state with total count; @Parcelize generates its Parcelable implementation.
 */
package jp.cyrinix.code.model.review

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProcessingLike (
    /** 「いいね」しているかどうか */
    val like: Boolean,

    /** 「いいね」合計数 */
    val count: Int
) : Parcelable
