/*
 * A Parcelable marker that carries no data. It writes one int, and on reading it consumes that int
 * and returns the shared instance, so every unparceled value is the same object.
 */
package jp.cyrinix.code.view.pointexchangedpointv2

import android.os.Parcel
import android.os.Parcelable

/**
 * dポイントへのポイント交換画面へ遷移するためのパラメータ
 */
class PointExchangeDPointV2CallParam : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val instance = PointExchangeDPointV2CallParam()
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointExchangeDPointV2CallParam> {
            // Reading the int keeps the parcel position in step with the single writeInt.
            override fun createFromParcel(parcel: Parcel) = instance.also { parcel.readInt() }

            override fun newArray(size: Int): Array<PointExchangeDPointV2CallParam?> = arrayOfNulls(size)
        }
    }
}
