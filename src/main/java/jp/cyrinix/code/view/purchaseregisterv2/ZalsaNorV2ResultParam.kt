/*
 * Carries ZalsaNorV2's outcome back to its caller as one of two Parcelable variants. Normal holds
 * two flags, and ShowQuestDetail holds a tutorial flag and a quest id. Booleans are written as the
 * ints 1 or 0 and read back as true when nonzero. Reads follow the exact order of the writes.
 */
package jp.cyrinix.code.view.purchaseregisterv2

import android.os.Parcel
import android.os.Parcelable

sealed class ZalsaNorV2ResultParam : Parcelable {
    data class Normal(
        val withMiveTor: Boolean,
        val continueZalsaNor: Boolean
    ) : ZalsaNorV2ResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order must match the constructor argument order in createFromParcel:
            // withMiveTor first, then continueZalsaNor.
            dest.writeInt(if (withMiveTor) 1 else 0)
            dest.writeInt(if (continueZalsaNor) 1 else 0)
        }

        @Suppress("DEPRECATION")
        companion object CREATOR : Parcelable.Creator<Normal> {
            override fun createFromParcel(parcel: Parcel): Normal {
                // Kotlin evaluates arguments left to right, so the first readInt fills withMiveTor
                // and the second fills continueZalsaNor.
                return Normal(parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Normal?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ShowQuestDetail(
        val isTutorial: Boolean,
        val questId: Long
    ) : ZalsaNorV2ResultParam() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isTutorial) 1 else 0)
            // The long comes after the int; reading them in the other order would corrupt both
            // values.
            dest.writeLong(questId)
        }

        @Suppress("DEPRECATION")
        companion object CREATOR : Parcelable.Creator<ShowQuestDetail> {
            override fun createFromParcel(parcel: Parcel): ShowQuestDetail {
                return ShowQuestDetail(parcel.readInt() != 0, parcel.readLong())
            }

            override fun newArray(size: Int): Array<ShowQuestDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
