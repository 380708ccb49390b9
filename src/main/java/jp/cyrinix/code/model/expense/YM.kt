/*
 * Year-month value that can be sent through a Parcel and sorted chronologically, with a step back
 * to the previous month across year boundaries.
 */
package jp.cyrinix.code.model.expense

import android.os.Parcel
import android.os.Parcelable

data class YM(val year: Int, val month: Int) : Parcelable, Comparable<YM> {
    override fun compareTo(other: YM): Int {
        // Compare as a running count of months so that the order is chronological
        return (year * 12 + month).compareTo(other.year * 12 + other.month)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Months run 1 to 12, so month 1 wraps to month 12 of the year before: YM(y, 1) gives YM(y -
     * 1, 12).
     */
    fun previousMonth(): YM {
        return if (month >= 2) {
            YM(year, month - 1)
        } else {
            YM(year - 1, 12)
        }
    }

    /**
     * Writes year then month, and the Parcel constructor reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        parcel.writeInt(month)
    }

    companion object CREATOR : Parcelable.Creator<YM> {
        override fun createFromParcel(parcel: Parcel): YM {
            return YM(parcel)
        }

        override fun newArray(size: Int): Array<YM?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt())
}
