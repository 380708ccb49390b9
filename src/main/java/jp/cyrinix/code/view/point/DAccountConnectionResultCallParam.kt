/*
 * A Parcelable wrapper for the DAccountAuth sent to the connection result screen. It writes only
 * the auth's own parcel form and rebuilds it through DAccountAuth's creator, so the two layouts
 * must match exactly.
 */
package jp.cyrinix.code.view.point

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.DAccountAuth
import kotlinx.parcelize.parcelableCreator

/**
 * dアカウント連携結果画面の呼び出しパラメータ
 */
data class DAccountConnectionResultCallParam(
        val dAccountAuth: DAccountAuth
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written before or after, so createFromParcel must start by reading
        // DAccountAuth's layout.
        dAccountAuth.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DAccountConnectionResultCallParam> = object : Parcelable.Creator<DAccountConnectionResultCallParam> {
            override fun createFromParcel(parcel: Parcel): DAccountConnectionResultCallParam {
                // parcelableCreator finds DAccountAuth's CREATOR, which reads back the fields its
                // writeToParcel wrote.
                return DAccountConnectionResultCallParam(
                        dAccountAuth = parcelableCreator<DAccountAuth>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<DAccountConnectionResultCallParam?> {
                return arrayOfNulls(size)
            }
        }
    }

}
