/*
 * Lists the outcomes the GartaNiaV3 screen can report back, each as a singleton that can be
 * written into a Parcel. Every variant writes one placeholder int, and its CREATOR reads and
 * discards that int before returning the same object. The int carries no information: which
 * outcome was sent depends only on which variant's CREATOR reads the data. Because the object
 * itself is returned, `==` and `is` checks still work after unparceling. Each variant repeats the
 * same pattern, so a change to one variant's layout should be made to all of them.
 */
package jp.cyrinix.code.view.receiptcapturev3

import android.os.Parcel
import android.os.Parcelable

/**
 * GartaNiaV3 画面結果
 */
sealed class GartaNiaV3ResultParam : Parcelable {
    /**
     * 読み取りに成功し、画像をファイル保存した
     */
    object ReceiptImageSaved : GartaNiaV3ResultParam() {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value is never checked. createFromParcel must still read exactly one int so that
            // anything written after this object stays aligned.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptImageSaved> =
            object : Parcelable.Creator<ReceiptImageSaved> {
                override fun createFromParcel(parcel: Parcel): ReceiptImageSaved {
                    // The value read is discarded; any int yields the same ReceiptImageSaved
                    // instance.
                    parcel.readInt()
                    return ReceiptImageSaved
                }

                override fun newArray(size: Int): Array<ReceiptImageSaved?> {
                    // Slots start as null and are filled by the caller.
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * キャンセルした
     */
    object Cancel : GartaNiaV3ResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Uses the same one-int layout as ReceiptImageSaved. If a writer and its reader
            // disagree on the count, data that follows in the parcel shifts.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Cancel> =
            object : Parcelable.Creator<Cancel> {
                override fun createFromParcel(parcel: Parcel): Cancel {
                    parcel.readInt()
                    // Returning the object rather than a new instance keeps Cancel a single
                    // instance after unparceling.
                    return Cancel
                }

                override fun newArray(size: Int): Array<Cancel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * 現在選択中のカメラのタイプ変更を要求した
     */
    object SwitchCameraTypeRequested : GartaNiaV3ResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same placeholder int as the other variants.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SwitchCameraTypeRequested> =
            object : Parcelable.Creator<SwitchCameraTypeRequested> {
                override fun createFromParcel(parcel: Parcel): SwitchCameraTypeRequested {
                    parcel.readInt()
                    // Consumes the placeholder and returns the singleton.
                    return SwitchCameraTypeRequested
                }

                override fun newArray(size: Int): Array<SwitchCameraTypeRequested?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * レシートの購入情報を保存しなかった
     */
    data object NoReceiptsPurchaseInfoSaved : GartaNiaV3ResultParam() {
        /**
         * Being a data object, this variant also gets a generated toString that returns its name.
         * Its Parcel behaviour is the same as the plain objects'.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NoReceiptsPurchaseInfoSaved> =
            object : Parcelable.Creator<NoReceiptsPurchaseInfoSaved> {
                override fun createFromParcel(parcel: Parcel): NoReceiptsPurchaseInfoSaved {
                    parcel.readInt()
                    // Reads the one placeholder int, matching writeToParcel.
                    return NoReceiptsPurchaseInfoSaved
                }

                override fun newArray(size: Int): Array<NoReceiptsPurchaseInfoSaved?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * 画像のファイル保存に失敗した
     */
    object ReceiptImageSaveFailed : GartaNiaV3ResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Placeholder int; the failure carries no detail such as a cause or a file path.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptImageSaveFailed> =
            object : Parcelable.Creator<ReceiptImageSaveFailed> {
                override fun createFromParcel(parcel: Parcel): ReceiptImageSaveFailed {
                    parcel.readInt()
                    // The discarded read keeps the parcel position in step with writeToParcel.
                    return ReceiptImageSaveFailed
                }

                override fun newArray(size: Int): Array<ReceiptImageSaveFailed?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * CameraXカメラのセットアップ失敗・例外
     */
    object CameraXSetupFailed : GartaNiaV3ResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // No exception or error detail is written, so the receiver learns only that setup
            // failed.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CameraXSetupFailed> =
            object : Parcelable.Creator<CameraXSetupFailed> {
                override fun createFromParcel(parcel: Parcel): CameraXSetupFailed {
                    parcel.readInt()
                    // Returns the shared CameraXSetupFailed instance.
                    return CameraXSetupFailed
                }

                override fun newArray(size: Int): Array<CameraXSetupFailed?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * CameraXカメラの静止画撮影失敗・例外
     */
    object CameraXTakePictureFailed : GartaNiaV3ResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // One placeholder int, as in every other variant.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CameraXTakePictureFailed> =
            object : Parcelable.Creator<CameraXTakePictureFailed> {
                override fun createFromParcel(parcel: Parcel): CameraXTakePictureFailed {
                    parcel.readInt()
                    // Reads and ignores the placeholder, then returns the singleton.
                    return CameraXTakePictureFailed
                }

                override fun newArray(size: Int): Array<CameraXTakePictureFailed?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * CameraXカメラの静止画撮影タイムアウト
     */
    object CameraXTakePictureTimeout : GartaNiaV3ResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // No timeout value is stored; only the fact of the timeout is reported.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CameraXTakePictureTimeout> =
            object : Parcelable.Creator<CameraXTakePictureTimeout> {
                override fun createFromParcel(parcel: Parcel): CameraXTakePictureTimeout {
                    parcel.readInt()
                    // Consumes the single int written above and returns the shared instance.
                    return CameraXTakePictureTimeout
                }

                override fun newArray(size: Int): Array<CameraXTakePictureTimeout?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
