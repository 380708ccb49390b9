/*
 * Carries the single pointLogId needed to open ElraTorDetailActivity, passed through an Intent as
 * a Parcelable.
 */
package jp.cyrinix.code.view.rejectedpointdetail

import android.os.Parcel
import android.os.Parcelable

/**
 * [ElraTorDetailActivity] 画面表示呼び出しのためのパラメータ
 */
data class ElraTorDetailCallParam(
    val pointLogId: Long,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the Long, which createFromParcel reads back in the same order.
        dest.writeLong(this.pointLogId)
    }

    companion object CREATOR : Parcelable.Creator<ElraTorDetailCallParam> {
        override fun createFromParcel(parcel: Parcel) = ElraTorDetailCallParam(
            pointLogId = parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<ElraTorDetailCallParam?>(size)
    }
}
