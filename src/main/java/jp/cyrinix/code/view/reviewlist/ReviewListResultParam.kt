/*
 * Parcelable result from the review list; its only variant signals a failed fetch.
 */
package jp.cyrinix.code.view.reviewlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ReviewListResultParam : Parcelable {
    @Parcelize
    data object FetchFailure : ReviewListResultParam()
}
