/*
 * Carries the optional inquiry topic in the launch Intent as a Parcelable with a single nullable
 * string; writeToParcel and CallParamCreator must read and write that one field in the same order.
 */
package jp.cyrinix.code.view.inquiry

import android.os.Parcel
import android.os.Parcelable

/**
 * 問合せ画面を開くときの引数です
 * @property topic トピック。null は未指定
 */
data class InquiryCallParam(val topic: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(topic)
    }

    /** Parcel から InquiryCallParam を復元します */
    class CallParamCreator : Parcelable.Creator<InquiryCallParam> {
        override fun createFromParcel(parcel: Parcel): InquiryCallParam {
            // readString returns null when null was written, so an unspecified topic stays null.
            return InquiryCallParam(parcel.readString())
        }

        override fun newArray(size: Int): Array<InquiryCallParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        // Parcelable の復元には static な CREATOR が必要
        @JvmField
        val CREATOR: Parcelable.Creator<InquiryCallParam> = CallParamCreator()
    }
}
