/*
 * Bundles the privacy policy text, the terms text and the agreement flag so that all three can
 * travel through a Parcel as one object.
 */
package jp.cyrinix.code.model.term

import android.os.Parcel
import android.os.Parcelable

data class TermOfServiceAgreement(
    val privacyPolicyBody: String,
    val termBody: String,
    val agreed: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(privacyPolicyBody)
        dest.writeString(termBody)
        dest.writeInt(if (agreed) 1 else 0)
    }

    class Creator : Parcelable.Creator<TermOfServiceAgreement> {
        /**
         * Reads the values in the same order that writeToParcel wrote them; any non-zero int
         * becomes true, and a null string throws.
         */
        override fun createFromParcel(parcel: Parcel) = TermOfServiceAgreement(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<TermOfServiceAgreement?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermOfServiceAgreement> = Creator()
    }
}
