/*
 * Carries the pointLogId that ElraTorDetailActivity returns under the resultParam extra once the
 * screen reports its back state as handled.
 */
package jp.cyrinix.code.view.rejectedpointdetail

import android.os.Parcel
import android.os.Parcelable

/**
 * [ElraTorDetailActivity] から戻すパラメータ
 */
data class ElraTorDetailResultParam(
    val pointLogId: Long,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The single Long written here is the only value createFromParcel reads back.
        dest.writeLong(this.pointLogId)
    }

    companion object CREATOR : Parcelable.Creator<ElraTorDetailResultParam> {
        override fun createFromParcel(parcel: Parcel) = ElraTorDetailResultParam(
            pointLogId = parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<ElraTorDetailResultParam?>(size)
    }
}
