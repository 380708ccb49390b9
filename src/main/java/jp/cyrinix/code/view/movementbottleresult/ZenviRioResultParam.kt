/*
 * Defines the result returned to the caller under the "resultParam" extra: AdResultComplete for
 * the two ad rewards and TutorialResultComplete for the tutorial. Both parcel themselves by hand,
 * with reads mirroring writes.
 */
package jp.cyrinix.code.view.movementbottleresult

import android.os.Parcel
import android.os.Parcelable

sealed class ZenviRioResultParam : Parcelable {

    data class AdResultComplete(
        val isInterstitialAd: Boolean,
        val isRewardShard: Boolean
    ) : ZenviRioResultParam() {

        companion object {
            @JvmField
            val CREATOR = ParcelCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * isInterstitialAd is written before isRewardShard, and createFromParcel depends on this
         * order; because both are booleans, a mismatch would go unnoticed.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isInterstitialAd) 1 else 0)
            dest.writeInt(if (isRewardShard) 1 else 0)
        }

        class ParcelCreator : Parcelable.Creator<AdResultComplete> {
            override fun createFromParcel(parcel: Parcel): AdResultComplete {
                return AdResultComplete(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AdResultComplete?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object TutorialResultComplete : ZenviRioResultParam() {
        @JvmField
        val CREATOR = ParcelCreator()

        class ParcelCreator : Parcelable.Creator<TutorialResultComplete> {
            override fun createFromParcel(parcel: Parcel): TutorialResultComplete {
                // Consumes the int written by writeToParcel so the parcel position stays matched,
                // then returns the single object instead of building a new one.
                parcel.readInt()
                return TutorialResultComplete
            }

            override fun newArray(size: Int): Array<TutorialResultComplete?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
