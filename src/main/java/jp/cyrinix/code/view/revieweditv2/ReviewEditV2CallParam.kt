/*
 * Defines the launch parameters for the review edit screen as a sealed Parcelable with two shapes:
 * Register, without a comment, and Update, which adds a comment after the same fields. Each
 * subclass writes its fields to a Parcel in a fixed order, and its Creator reads them back in
 * exactly that order, so writeToParcel and createFromParcel must always change together. Because
 * the parent type is sealed, the activity can read either subclass through one getParcelableExtra
 * call.
 */
package jp.cyrinix.code.view.revieweditv2

import android.os.Parcel
import android.os.Parcelable

/**
 * 商品レビュー編集画面呼び出しパラメータ
 */

sealed class ReviewEditV2CallParam : Parcelable {
    data class Register(
        val commodityId: Long,
        val itemId: Long,
        val imageUrl: String,
        val commodityName: String,
        val makerName: String,
        val barcode: String,
        val score: Int
    ) : ReviewEditV2CallParam() {

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is the wire format: two longs, four strings, then score. Swapping any
         * two lines corrupts what RegisterCreator reads.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(commodityId)
            dest.writeLong(itemId)
            dest.writeString(imageUrl)
            dest.writeString(commodityName)
            dest.writeString(makerName)
            dest.writeString(barcode)
            dest.writeInt(score)
        }

        class RegisterCreator : Parcelable.Creator<Register> {
            /**
             * Each readString()!! throws if a null string was written. The non-null String
             * properties keep writeToParcel from writing one.
             */
            override fun createFromParcel(source: Parcel): Register {
                return Register(
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt()
                )
            }

            /**
             * Required by Parcelable.Creator for parcelling typed arrays. The slots start as null.
             */
            override fun newArray(size: Int): Array<Register?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Register> = RegisterCreator()
        }
    }

    /**
     * Matches Register field for field, plus comment.
     */
    data class Update(
        val commodityId: Long,
        val itemId: Long,
        val imageUrl: String,
        val commodityName: String,
        val makerName: String,
        val barcode: String,
        val score: Int,
        val comment: String
    ) : ReviewEditV2CallParam() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(commodityId)
            dest.writeLong(itemId)
            dest.writeString(imageUrl)
            dest.writeString(commodityName)
            dest.writeString(makerName)
            dest.writeString(barcode)
            dest.writeInt(score)
            // comment is written last, after score, and UpdateCreator reads it last as well.
            dest.writeString(comment)
        }

        override fun describeContents(): Int {
            return 0
        }

        class UpdateCreator : Parcelable.Creator<Update> {
            override fun createFromParcel(source: Parcel): Update {
                return Update(
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Update?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Update> = UpdateCreator()
        }
    }
}
