/*
 * Represents the offerwall launch parameter as a singleton Parcelable, so any parcel it is written
 * to always reads back as the same object.
 */
package jp.cyrinix.code.view.offerwall

import android.os.Parcel
import android.os.Parcelable

object OfferwallCallParam : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<OfferwallCallParam> = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<OfferwallCallParam> {
        override fun createFromParcel(source: Parcel): OfferwallCallParam {
            // Reads the one int that writeToParcel wrote, which keeps the parcel position aligned,
            // then returns the singleton.
            source.readInt()
            return OfferwallCallParam
        }

        override fun newArray(size: Int): Array<OfferwallCallParam?> {
            return arrayOfNulls(size)
        }
    }
}
