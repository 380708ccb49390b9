/*
 * Carries one pointLogId across an intent as a hand-written Parcelable; writeToParcel and
 * CallParamCreator must write and read fields in the same order, so adding a field means changing
 * both.
 */
package jp.cyrinix.code.view.ixvotra

import android.os.Parcel
import android.os.Parcelable

data class IxvoTraCallParam(
    val pointLogId: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(pointLogId)
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the platform finds the creator
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IxvoTraCallParam> = CallParamCreator()
    }

    class CallParamCreator : Parcelable.Creator<IxvoTraCallParam> {
        override fun createFromParcel(parcel: Parcel): IxvoTraCallParam {
            return IxvoTraCallParam(
                pointLogId = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<IxvoTraCallParam?> {
            return arrayOfNulls(size)
        }
    }
}
