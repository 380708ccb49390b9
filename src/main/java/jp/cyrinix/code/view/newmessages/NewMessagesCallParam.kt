/*
 * Represents two ways of starting the same code, either with no extra data or with a DeepLink, and
 * lets each pass through a Parcel, with each variant reading back exactly what it wrote.
 */
package jp.cyrinix.code.view.newmessages

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.DeepLink

sealed class NewMessagesCallParam : Parcelable {

    object Normal : NewMessagesCallParam() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a marker int so the parcel holds data for this case; the creator below reads
            // it back.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Normal> = object : Parcelable.Creator<Normal> {

            override fun createFromParcel(source: Parcel): Normal {
                // The value is read and ignored only to move past the marker, and the shared
                // singleton is returned.
                source.readInt()
                return Normal
            }

            override fun newArray(size: Int): Array<Normal?> = arrayOfNulls(size)
        }
    }

    data class ViaDeepLink(val deepLink: DeepLink) : NewMessagesCallParam() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(deepLink, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ViaDeepLink> = object : Parcelable.Creator<ViaDeepLink> {

                override fun createFromParcel(source: Parcel): ViaDeepLink {
                    // The class loader of this class is passed so DeepLink can be recreated, and
                    // the !! throws if the parcel held null.
                    val deepLink = source.readParcelable<DeepLink>(
                        ViaDeepLink::class.java.classLoader
                    )!!
                    return ViaDeepLink(deepLink)
                }

                override fun newArray(size: Int): Array<ViaDeepLink?> = arrayOfNulls(size)
            }
        }
    }
}
