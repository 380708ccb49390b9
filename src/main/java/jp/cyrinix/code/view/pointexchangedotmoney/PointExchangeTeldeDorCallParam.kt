/*
 * Describes how the activity was started and travels as a Parcelable intent extra. Normal carries
 * nothing, while ViaDeepLink carries a TeldeDor deep link with hand-written parcel code.
 */
package jp.cyrinix.code.view.pointexchangedotmoney

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.DeepLink
import kotlinx.parcelize.Parcelize

sealed class PointExchangeTeldeDorCallParam : Parcelable {
    @Parcelize
    data object Normal : PointExchangeTeldeDorCallParam()

    /**
     * Equality and hash depend only on deepLink, so two instances wrapping equal links compare
     * equal.
     */
    class ViaDeepLink(val deepLink: DeepLink.TeldeDor) : PointExchangeTeldeDorCallParam() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViaDeepLink) return false

            if (deepLink != other.deepLink) return false

            return true
        }

        override fun hashCode(): Int {
            return deepLink.hashCode()
        }

        override fun toString(): String {
            return "ViaDeepLink(deepLink=$deepLink)"
        }

        /**
         * Only deepLink is written, and createFromParcel reads that single value back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(deepLink, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a static CREATOR field, which naming the companion CREATOR provides.
         */
        companion object CREATOR : Parcelable.Creator<ViaDeepLink> {
            override fun createFromParcel(parcel: Parcel): ViaDeepLink {
                // The class loader lets the DeepLink subtype be resolved. The !! throws if the
                // parcel held null.
                return ViaDeepLink(parcel.readParcelable(ViaDeepLink::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ViaDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
