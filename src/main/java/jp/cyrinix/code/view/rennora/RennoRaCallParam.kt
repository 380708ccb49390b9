package jp.cyrinix.code.view.rennora

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton marker: unparcelling always returns this same instance, so identity checks hold after
 * a round trip.
 */
object RennoRaCallParam : Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<RennoRaCallParam> = ParamCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No fields; only a marker value is written
        dest.writeInt(1)
    }

    class ParamCreator : Parcelable.Creator<RennoRaCallParam> {

        /**
         * Reads exactly the one int written, keeping later parcel data aligned.
         */
        override fun createFromParcel(parcel: Parcel): RennoRaCallParam {
            // No fields; only the marker value is consumed
            parcel.readInt()
            return RennoRaCallParam
        }

        override fun newArray(size: Int): Array<RennoRaCallParam?> {
            return arrayOfNulls(size)
        }
    }
}
