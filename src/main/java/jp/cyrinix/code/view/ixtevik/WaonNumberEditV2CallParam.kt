/*
 * A Parcelable argument with no state. Writing puts a single int marker. Reading consumes that
 * marker and returns the shared instance, so every unparcelled value is the same object.
 */
package jp.cyrinix.code.view.ixtevik

import android.os.Parcel
import android.os.Parcelable

class WaonNumberEditV2CallParam : Parcelable {

    companion object {
        @JvmField
        val instance = WaonNumberEditV2CallParam()

        @JvmField
        val CREATOR: Parcelable.Creator<WaonNumberEditV2CallParam> = WaonNumberEditV2CallParamCreator()
    }

    override fun describeContents() = 0

    // Carries no state; only a marker value is written.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    class WaonNumberEditV2CallParamCreator : Parcelable.Creator<WaonNumberEditV2CallParam> {
        override fun createFromParcel(parcel: Parcel): WaonNumberEditV2CallParam {
            // This read keeps the parcel position matched to the one int that writeToParcel wrote.
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int): Array<out WaonNumberEditV2CallParam?> = arrayOfNulls(size)
    }
}
