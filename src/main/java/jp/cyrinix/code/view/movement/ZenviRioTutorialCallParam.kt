/*
 * Passes this singleton through a Parcel as a single int marker; the creator reads that int and
 * returns this same object, so no state is carried.
 */
package jp.cyrinix.code.view.movement

import android.os.Parcel
import android.os.Parcelable

object ZenviRioTutorialCallParam : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class TutorialParamCreator : Parcelable.Creator<ZenviRioTutorialCallParam> {

        override fun createFromParcel(parcel: Parcel): ZenviRioTutorialCallParam {
            parcel.readInt()
            return ZenviRioTutorialCallParam
        }

        override fun newArray(size: Int): Array<ZenviRioTutorialCallParam?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ZenviRioTutorialCallParam> = TutorialParamCreator()
}
