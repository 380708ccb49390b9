/*
 * Describes how the V3 confirmation screen ended, and is returned to the caller under the
 * "resultParam" extra. Each of the four outcomes is a singleton object with its own CREATOR,
 * because Parcel looks up the creator through the concrete class. Writing stores a single int 1,
 * and reading consumes that int and hands back the same object. After a round trip, callers can
 * therefore match outcomes with `is` or equality checks.
 */
package jp.cyrinix.code.view.receiptconfirmv3

import android.os.Parcel
import android.os.Parcelable

/**
 * V3実装用の結果パラメータ
 */
sealed class LanleBexV3ResultParam : Parcelable {

    /**
     * エラーが発生した場合
     */
    object ErrorOccurred : LanleBexV3ResultParam() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value carries no data; it only gives the object a parcel body that the creator
            // can read back.
            dest.writeInt(1)
        }

        class ErrorOccurredCreator : Parcelable.Creator<ErrorOccurred> {
            override fun createFromParcel(parcel: Parcel): ErrorOccurred {
                // Reading exactly the one int that was written keeps the parcel position aligned
                // for any data that follows.
                parcel.readInt() // consume
                return ErrorOccurred
            }

            override fun newArray(size: Int): Array<ErrorOccurred?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorOccurred> = ErrorOccurredCreator()
    }

    /**
     * 再度レシート撮影が要求された場合
     */
    object RetryGartaNiaRequested : LanleBexV3ResultParam() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class RetryGartaNiaRequestedCreator : Parcelable.Creator<RetryGartaNiaRequested> {
            override fun createFromParcel(parcel: Parcel): RetryGartaNiaRequested {
                parcel.readInt() // consume
                return RetryGartaNiaRequested
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<RetryGartaNiaRequested?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RetryGartaNiaRequested> =
            RetryGartaNiaRequestedCreator()
    }

    /**
     * 続けてレシートを撮影する場合
     */
    object ContinueGartaNiaRequested : LanleBexV3ResultParam() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class ContinueGartaNiaRequestedCreator : Parcelable.Creator<ContinueGartaNiaRequested> {
            override fun createFromParcel(parcel: Parcel): ContinueGartaNiaRequested {
                parcel.readInt() // consume
                return ContinueGartaNiaRequested
            }

            override fun newArray(size: Int): Array<ContinueGartaNiaRequested?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ContinueGartaNiaRequested> =
            ContinueGartaNiaRequestedCreator()
    }

    /**
     * レシート撮影が完了した場合
     */
    object GartaNiaCompleted : LanleBexV3ResultParam() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class GartaNiaCompletedCreator : Parcelable.Creator<GartaNiaCompleted> {
            override fun createFromParcel(parcel: Parcel): GartaNiaCompleted {
                parcel.readInt() // consume
                return GartaNiaCompleted
            }

            override fun newArray(size: Int): Array<GartaNiaCompleted?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Uses the same write-one-int, read-one-int pattern as the other outcomes; changing one
         * side without the other breaks unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GartaNiaCompleted> = GartaNiaCompletedCreator()
    }
}
