/*
 * Holds a page index, a year-month and a day that pick which daily expenses to show, and makes
 * them Parcelable. writeToParcel writes the int first, then the two parcelables. The creator reads
 * them back in that same order.
 */
package jp.cyrinix.code.viewmodel.calendarv2

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.expense.YM

data class CalendarV2DailyExpensesShowTarget(
    val pageIndex: Int,
    val yearMonth: YM,
    val day: YMD,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarV2DailyExpensesShowTarget> = CalendarV2DailyExpensesShowTargetCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageIndex)
        dest.writeParcelable(yearMonth, flags)
        dest.writeParcelable(day, flags)
    }

    class CalendarV2DailyExpensesShowTargetCreator : Parcelable.Creator<CalendarV2DailyExpensesShowTarget> {
        /**
         * Reads must follow the write order: pageIndex, then yearMonth, then day. Each !! throws a
         * NullPointerException if its parcelable reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = CalendarV2DailyExpensesShowTarget(
            pageIndex = parcel.readInt(),
            yearMonth = parcel.readParcelable(CalendarV2DailyExpensesShowTarget::class.java.classLoader)!!,
            day = parcel.readParcelable(CalendarV2DailyExpensesShowTarget::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<out CalendarV2DailyExpensesShowTarget?> = arrayOfNulls(size)
    }
}
