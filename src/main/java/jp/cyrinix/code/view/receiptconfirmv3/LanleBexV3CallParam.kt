/*
 * Carries the startup arguments that the V3 confirmation activity reads from the "callParam"
 * extra. writeToParcel and the nested creator must keep the same field order, flag then nullable
 * date, or the values read back come out misaligned.
 */
package jp.cyrinix.code.view.receiptconfirmv3

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.YMD

data class LanleBexV3CallParam(
    val isRetryFromConfirmation: Boolean,
    val selectedCalendarDate: YMD?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (this.isRetryFromConfirmation) 1 else 0)
        dest.writeParcelable(this.selectedCalendarDate, flags)
    }

    class LanleBexV3CallParamCreator : Parcelable.Creator<LanleBexV3CallParam> {
        override fun createFromParcel(parcel: Parcel): LanleBexV3CallParam {
            val isRetryFromConfirmation = parcel.readInt() != 0
            // The class loader lets the parcel find the YMD class when reading.
            val selectedCalendarDate =
                parcel.readParcelable<YMD>(LanleBexV3CallParam::class.java.classLoader)
            return LanleBexV3CallParam(isRetryFromConfirmation, selectedCalendarDate)
        }

        override fun newArray(size: Int): Array<LanleBexV3CallParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanleBexV3CallParam> =
            LanleBexV3CallParamCreator()
    }
}
