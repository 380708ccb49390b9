/*
 * Returned from the campaign detail screen as a singleton with no data; the activity puts it under
 * resultParam. Its Parcel form is one placeholder int, which the creator reads and drops before
 * handing back the same object.
 */
package jp.cyrinix.code.view.home

import android.os.Parcel
import android.os.Parcelable

/**
 * キャンペーン詳細画面の結果パラメーター。
 */
object NewCampaignDetailResultParam : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The value is never checked; createFromParcel only discards it.
            writeInt(1)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NewCampaignDetailResultParam> = object : Parcelable.Creator<NewCampaignDetailResultParam> {

        override fun createFromParcel(source: Parcel): NewCampaignDetailResultParam {
            return source.run {
                readInt() // dummy
                NewCampaignDetailResultParam
            }
        }

        override fun newArray(size: Int): Array<NewCampaignDetailResultParam?> {
            return arrayOfNulls(size)
        }
    }
}
