/*
 * Lists the ways to open the campaign detail screen. Its only case here, Normal, carries a
 * campaign id. Normal writes the id as one long and its creator reads one long back. Two Normal
 * values are equal when their ids match.
 */
package jp.cyrinix.code.view.home

import android.os.Parcel
import android.os.Parcelable

/**
 * キャンペーン詳細画面の呼び出しパラメーター。
 */
sealed class NewCampaignDetailCallParam : Parcelable {

    /**
     * 通常の呼び出し。
     *
     * @property campaignId キャンペーン id
     */
    class Normal(val campaignId: Long) : NewCampaignDetailCallParam() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // The id is the whole payload, so createFromParcel must read it with readLong to
                // stay in step.
                writeLong(campaignId)
            }
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is Normal) {
                false
            } else {
                // Equality rests on the id alone, in line with hashCode below.
                campaignId == other.campaignId
            }
        }

        override fun hashCode(): Int {
            return campaignId.hashCode()
        }

        override fun toString(): String {
            return "Normal(" +
                    "campaignId=$campaignId)"
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Normal> = object : Parcelable.Creator<Normal> {

                override fun createFromParcel(source: Parcel): Normal {
                    return Normal(campaignId = source.readLong())
                }

                override fun newArray(size: Int): Array<Normal?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
