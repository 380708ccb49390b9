/*
 * Defines the three launch arguments accepted by the result activity, each written to and rebuilt
 * from a Parcel by hand. Every subtype writes exactly two ints, and its ParcelCreator reads them
 * back in the same order, so any field that is added or reordered must change both writeToParcel
 * and createFromParcel together. The activity maps each subtype one-to-one onto a ResultType.
 */
package jp.cyrinix.code.view.movementbottleresult

import android.os.Parcel
import android.os.Parcelable

// Activity間の値の受け渡し

sealed class ZenviRioResultCallParam : Parcelable {
    data class RewardShard(
        val shard: Int,
        val isInterstitialAd: Boolean
    ) : ZenviRioResultCallParam() {

        companion object {
            @JvmField
            val CREATOR = ParcelCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(shard)
            // Booleans travel as ints, and the reader treats any non-zero value as true.
            dest.writeInt(if (isInterstitialAd) 1 else 0)
        }

        class ParcelCreator : Parcelable.Creator<RewardShard> {
            override fun createFromParcel(parcel: Parcel): RewardShard {
                // Arguments are read in write order: shard first, then the flag.
                return RewardShard(
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RewardShard?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class RewardCodeCoin(
        val codeCoin: Int,
        val isInterstitialAd: Boolean
    ) : ZenviRioResultCallParam() {

        companion object {
            @JvmField
            val CREATOR = ParcelCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(codeCoin)
            dest.writeInt(if (isInterstitialAd) 1 else 0)
        }

        class ParcelCreator : Parcelable.Creator<RewardCodeCoin> {
            override fun createFromParcel(parcel: Parcel): RewardCodeCoin {
                // Same layout as RewardShard, with codeCoin in the first slot.
                return RewardCodeCoin(
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RewardCodeCoin?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Tutorial(val shard: Int, val rate: Int) : ZenviRioResultCallParam() {
        companion object {
            @JvmField
            val CREATOR = ParcelCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Both fields are ints, so swapping the order here or in createFromParcel would not fail
         * but would silently exchange shard and rate.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(shard)
            dest.writeInt(rate)
        }

        class ParcelCreator : Parcelable.Creator<Tutorial> {
            override fun createFromParcel(parcel: Parcel): Tutorial {
                return Tutorial(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Tutorial?> {
                return arrayOfNulls(size)
            }
        }
    }
}
