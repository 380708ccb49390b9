/*
 * Holds optional campaign data, an egg image URL that may be null, as a Parcelable that writes and
 * reads that one string.
 */
package jp.cyrinix.code.model.barcode

import android.os.Parcel
import android.os.Parcelable

/** 拡張でついてくるキャンペーンの情報
 *
 * @param eggImageUrl たまご画像の URL
 */
data class ExtCampaign(
    val eggImageUrl: String?) : Parcelable{
    /**
     * Must read fields in the order writeToParcel writes them; a null URL round-trips as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eggImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtCampaign> {
        override fun createFromParcel(parcel: Parcel): ExtCampaign {
            return ExtCampaign(parcel)
        }

        override fun newArray(size: Int): Array<ExtCampaign?> {
            return arrayOfNulls(size)
        }
    }
}
