/*
 * Lists the outcomes a pre-camera step can report as subtypes of one sealed Parcelable class, so
 * any of them can be written to and restored from a Parcel. Each subtype writes only its own
 * fields in a fixed order, and its static CREATOR reads them back in that same order. Booleans
 * travel as 1 or 0 ints and strings as nullable strings. Data objects write one int that is read
 * back and ignored. The flags are passed on only to the nested parcelable in PermissionDenied.
 */
package jp.cyrinix.code.view.camera

import android.os.Parcel
import android.os.Parcelable

sealed class PreCameraResultParam : Parcelable {
    data object PelriRen : PreCameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PelriRen> =
            object : Parcelable.Creator<PelriRen> {
                override fun createFromParcel(parcel: Parcel): PelriRen {
                    // The int is discarded; reading it keeps the parcel position matched to the
                    // one int that writeToParcel wrote.
                    parcel.readInt()
                    return PelriRen
                }

                override fun newArray(size: Int): Array<PelriRen?> {
                    return arrayOfNulls(size)
                }
            }
    }

    data class BarcodeCheck(val canceled: Boolean) : PreCameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The reader treats any nonzero value as true, so true writes 1 and reads back true,
            // and false writes 0 and reads back false.
            dest.writeInt(if (this.canceled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BarcodeCheck> =
                object : Parcelable.Creator<BarcodeCheck> {
                    override fun createFromParcel(parcel: Parcel): BarcodeCheck {
                        return BarcodeCheck(parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<BarcodeCheck?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class PurchaseBarcodeRead(val canceled: Boolean) : PreCameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The encoding is the same as BarcodeCheck's. Only the subtype, and so the CREATOR
            // chosen by class, tells the two apart in a parcel.
            dest.writeInt(if (this.canceled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PurchaseBarcodeRead> =
                object : Parcelable.Creator<PurchaseBarcodeRead> {
                    override fun createFromParcel(parcel: Parcel): PurchaseBarcodeRead {
                        return PurchaseBarcodeRead(parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<PurchaseBarcodeRead?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class GartaNia(val succeed: Boolean, val skip: Boolean) : PreCameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order is succeed, then skip, and createFromParcel reads in that same order. For
         * example, succeed=true and skip=false writes 1 then 0 and reads back as GartaNia(true,
         * false). Swapping the order on one side only would swap the flags.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (this.succeed) 1 else 0)
            dest.writeInt(if (this.skip) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GartaNia> =
                object : Parcelable.Creator<GartaNia> {
                    override fun createFromParcel(parcel: Parcel): GartaNia {
                        // Kotlin evaluates arguments left to right, so the first readInt fills
                        // succeed and the second fills skip.
                        return GartaNia(
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                        )
                    }

                    override fun newArray(size: Int): Array<GartaNia?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class PurchaseCapture(val savedPath: String?) : PreCameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // savedPath may be null. writeString records the null and readString returns null, so
            // an absent path round-trips as null, not as an empty string.
            dest.writeString(this.savedPath)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PurchaseCapture> =
                object : Parcelable.Creator<PurchaseCapture> {
                    override fun createFromParcel(parcel: Parcel): PurchaseCapture {
                        return PurchaseCapture(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<PurchaseCapture?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class PermissionDenied(val preCameraCallParam: PreCameraCallParam) :
        PreCameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable also records the nested object's class, so readParcelable can find
            // the matching CREATOR. The flags are passed on unchanged.
            dest.writeParcelable(this.preCameraCallParam, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PermissionDenied> =
                object : Parcelable.Creator<PermissionDenied> {
                    override fun createFromParcel(parcel: Parcel): PermissionDenied {
                        // The class loader of PermissionDenied is used to resolve the nested class
                        // by name. The !! throws NullPointerException on a null result, but
                        // writeToParcel only writes the non-null preCameraCallParam.
                        return PermissionDenied(
                            parcel.readParcelable(PermissionDenied::class.java.classLoader)!!,
                        )
                    }

                    override fun newArray(size: Int): Array<PermissionDenied?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class Camera(val savedPath: String?) : PreCameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The nullable string handling is the same as PurchaseCapture's; only the subtype
            // distinguishes them in a parcel.
            dest.writeString(this.savedPath)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Camera> =
                object : Parcelable.Creator<Camera> {
                    override fun createFromParcel(parcel: Parcel): Camera {
                        return Camera(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Camera?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * This is a different type from CameraResultParam.CameraFailure, with its own CREATOR, even
     * though both write the same single int.
     */
    data object CameraFailure : PreCameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CameraFailure> =
            object : Parcelable.Creator<CameraFailure> {
                override fun createFromParcel(parcel: Parcel): CameraFailure {
                    // The read value is ignored; the call only consumes the int written above
                    // before returning the singleton.
                    parcel.readInt()
                    return CameraFailure
                }

                override fun newArray(size: Int): Array<CameraFailure?> {
                    return arrayOfNulls(size)
                }
            }
    }

    data class PelriRenWithNgrokUrl(val ngrokUrl: String) : PreCameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.ngrokUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PelriRenWithNgrokUrl> =
                object : Parcelable.Creator<PelriRenWithNgrokUrl> {
                    override fun createFromParcel(parcel: Parcel): PelriRenWithNgrokUrl {
                        // ngrokUrl is declared non-null and written as is, so the !! here depends
                        // on that write.
                        return PelriRenWithNgrokUrl(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<PelriRenWithNgrokUrl?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
