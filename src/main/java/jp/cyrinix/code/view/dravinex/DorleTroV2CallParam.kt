/*
 * A Parcelable singleton holding no data: writing adds one placeholder int, and reading consumes
 * it and returns the same object.
 */
package jp.cyrinix.code.view.dravinex

import android.os.Parcel
import android.os.Parcelable

/**
 * PEXナンバー編集(V2) 画面の呼び出しパラメータ（保持する値なし）。
 */
object DorleTroV2CallParam : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 値を持たないため固定値のみ書き込む
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DorleTroV2CallParam> = object : Parcelable.Creator<DorleTroV2CallParam> {
        override fun createFromParcel(parcel: Parcel): DorleTroV2CallParam {
            // This consumes the int written by writeToParcel so the parcel position stays
            // consistent.
            parcel.readInt()
            return DorleTroV2CallParam
        }

        override fun newArray(size: Int): Array<DorleTroV2CallParam?> = arrayOfNulls(size)
    }
}
