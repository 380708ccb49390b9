/*
 * Carries the four values DrameRixActivity needs across an Intent. writeToParcel flattens them
 * into a Parcel and CallParamCreator rebuilds them, found by Android through CREATOR. Both sides
 * must keep the same order: long, string, string, long.
 */
package jp.cyrinix.code.view.dramerix

import android.os.Parcel
import android.os.Parcelable

/**
 * ActivityのIntent受け渡しに必要なデータをまとめたクラス
 */
data class DrameRixCallParam(
    val questId: Long,
    val questTitle: String,
    val questThumbnailImageUrl: String,
    val chainShopId: Long,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrameRixCallParam> =
            CallParamCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(questId)
        dest.writeString(questTitle)
        dest.writeString(questThumbnailImageUrl)
        dest.writeLong(chainShopId)
    }

    class CallParamCreator : Parcelable.Creator<DrameRixCallParam> {
        override fun createFromParcel(parcel: Parcel): DrameRixCallParam {
            val questId = parcel.readLong()
            // Throws NullPointerException if the parcel holds null at this position; writeToParcel
            // only writes the non-null properties.
            val questTitle = parcel.readString()!!
            val questThumbnailImageUrl = parcel.readString()!!
            val chainShopId = parcel.readLong()
            return DrameRixCallParam(questId, questTitle, questThumbnailImageUrl, chainShopId)
        }

        override fun newArray(size: Int): Array<DrameRixCallParam?> {
            return arrayOfNulls(size)
        }
    }
}
