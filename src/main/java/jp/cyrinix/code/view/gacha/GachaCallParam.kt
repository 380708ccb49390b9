/*
 * Wraps one RewardPrize so it can be passed in an Android Parcel: writeToParcel writes only the
 * prize, and CallParamCreator, exposed as CREATOR, reads it back with this class's class loader.
 */
package jp.cyrinix.code.view.gacha

import android.os.Parcel
import android.os.Parcelable

import jp.cyrinix.code.model.reward.RewardPrize

data class GachaCallParam(
    val rewardPrize: RewardPrize,
) : Parcelable {

    object CallParamCreator : Parcelable.Creator<GachaCallParam> {
        override fun createFromParcel(source: Parcel): GachaCallParam {
            // Throws a NullPointerException if the parcel holds null at this position.
            return GachaCallParam(source.readParcelable(GachaCallParam::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<GachaCallParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GachaCallParam> = CallParamCreator
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeParcelable(rewardPrize, flags)
        }
    }
}
