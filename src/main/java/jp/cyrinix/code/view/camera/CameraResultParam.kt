/*
 * Defines the three outcomes a camera result can take and makes each one Parcelable so it can be
 * written into and restored from a Parcel. Each subtype has its own static CREATOR, which Android
 * looks up by class when reading it back, so each subtype's write and read must stay in step.
 * Succeed carries one path string; the two data objects carry nothing and write one int that is
 * read back and ignored.
 */
package jp.cyrinix.code.view.camera

import android.os.Parcel
import android.os.Parcelable

sealed class CameraResultParam : Parcelable {
    data class Succeed(val imagePath: String) : CameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.imagePath)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Succeed> =
                object : Parcelable.Creator<Succeed> {
                    override fun createFromParcel(parcel: Parcel): Succeed {
                        // The !! depends on writeToParcel having written the non-null imagePath;
                        // if a null string is read here, it throws NullPointerException.
                        return Succeed(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Succeed?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data object Failure : CameraResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Failure> =
            object : Parcelable.Creator<Failure> {
                override fun createFromParcel(parcel: Parcel): Failure {
                    // The value is discarded, but the read still uses up the one int written
                    // above, so the parcel position stays aligned. Returning the singleton keeps
                    // Failure equal and identical after a round trip.
                    parcel.readInt()
                    return Failure
                }

                override fun newArray(size: Int): Array<Failure?> {
                    return arrayOfNulls(size)
                }
            }
    }

    data object CameraFailure : CameraResultParam() {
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
                    // This uses up the int written above and returns the single CameraFailure
                    // instance.
                    parcel.readInt()
                    return CameraFailure
                }

                override fun newArray(size: Int): Array<CameraFailure?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
