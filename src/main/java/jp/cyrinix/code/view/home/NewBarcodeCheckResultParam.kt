/*
 * Tells how the barcode check screen ended: a camera failure, a cancellation, or a request for
 * confirmation. Each case is a singleton data object with no fields. Each writes one placeholder
 * int, and its creator reads that int back and returns the same object, so identity survives a
 * round trip through a Parcel.
 */
package jp.cyrinix.code.view.home

import android.os.Parcel
import android.os.Parcelable

/**
 * バーコードのチェック画面の結果パラメーター。
 */
sealed class NewBarcodeCheckResultParam : Parcelable {

    /**
     * カメラの失敗。
     */
    data object CameraFailure : NewBarcodeCheckResultParam() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // The value 1 carries no meaning. createFromParcel reads exactly this one int, so
                // writer and reader consume the same bytes.
                writeInt(1)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CameraFailure> = object : Parcelable.Creator<CameraFailure> {

            override fun createFromParcel(source: Parcel): CameraFailure {
                return source.run {
                    // Discards the placeholder and returns the single instance, so the result
                    // matches with === as well as ==.
                    readInt() // dummy
                    CameraFailure
                }
            }

            override fun newArray(size: Int): Array<CameraFailure?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * キャンセルによる終了。
     */
    data object Canceled : NewBarcodeCheckResultParam() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // This is the same single placeholder int as CameraFailure, and the creator below
                // reads it back and drops it.
                writeInt(1)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Canceled> = object : Parcelable.Creator<Canceled> {

            override fun createFromParcel(source: Parcel): Canceled {
                return source.run {
                    readInt() // dummy
                    Canceled
                }
            }

            override fun newArray(size: Int): Array<Canceled?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 確認の要求。
     */
    data object ConfirmationRequested : NewBarcodeCheckResultParam() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // This is again one placeholder int; the creator below must read exactly one int
                // before returning the object.
                writeInt(1)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationRequested> = object : Parcelable.Creator<ConfirmationRequested> {

            override fun createFromParcel(source: Parcel): ConfirmationRequested {
                return source.run {
                    readInt() // dummy
                    ConfirmationRequested
                }
            }

            override fun newArray(size: Int): Array<ConfirmationRequested?> {
                return arrayOfNulls(size)
            }
        }
    }
}
