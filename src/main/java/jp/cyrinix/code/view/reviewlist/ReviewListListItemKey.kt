/*
 * Parcelable row key; defaults are review id 0 and ad kind -1.
 */
package jp.cyrinix.code.view.reviewlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewListListItemKey(
    val userReviewId: Long = 0,
    val adKind: Int = -1,
) : Parcelable
