/*
 * Result payload that the ad activity stores under "resultParam". It is either NoAcquisition or
 * CampaignAcquired, which wraps an ExtCampaign. Each subtype has its own CREATOR and writes no tag
 * of its own. The matching creator is found through the class recorded when the value is written
 * as a Parcelable.
 */
package jp.cyrinix.code.view.commodityfullscreenad

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.barcode.ExtCampaign

sealed class CommodityFullScreenAdResultParam : Parcelable {
    object NoAcquisition : CommodityFullScreenAdResultParam() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // This int carries no meaning. createFromParcel reads it only to stay in step with
            // this write, then returns the single instance.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NoAcquisition> =
            object : Parcelable.Creator<NoAcquisition> {
                override fun createFromParcel(parcel: Parcel): NoAcquisition {
                    parcel.readInt()
                    return NoAcquisition
                }

                override fun newArray(size: Int): Array<NoAcquisition?> = arrayOfNulls(size)
            }
    }

    data class CampaignAcquired(
        val extCampaign: ExtCampaign,
    ) : CommodityFullScreenAdResultParam() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // The campaign is written as a nested Parcelable. It is read back with this class's
            // loader and asserted non-null, so a missing campaign throws on read.
            dest.writeParcelable(extCampaign, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CampaignAcquired> =
                object : Parcelable.Creator<CampaignAcquired> {
                    override fun createFromParcel(parcel: Parcel): CampaignAcquired =
                        CampaignAcquired(parcel.readParcelable(CampaignAcquired::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<CampaignAcquired?> = arrayOfNulls(size)
                }
        }
    }
}
