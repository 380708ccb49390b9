/*
 * Holds one user review as an immutable value that Android can pass between components as a
 * Parcel. writeToParcel flattens the fields in a fixed order and CREATOR.createFromParcel rebuilds
 * them in that same order. The two must stay in step, so any field added, removed or reordered in
 * one needs the matching change in the other.
 */
package jp.cyrinix.code.model.review

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class UserReview(
    val id: Long,
    val myReview: Boolean,
    val comment: String,
    val likes: Int,
    val likeId: Long?,
    val age: Int,
    val sexId: Int,
    val address1Id: Int,
    val score: Double,
    val imageUrl: String,
    val updatedAt: Date
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<UserReview> = object : Parcelable.Creator<UserReview> {
            // Reads each value back in the exact order writeToParcel wrote it. readString()!!
            // throws if a null string was stored.
            override fun createFromParcel(parcel: Parcel): UserReview =
                UserReview(
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readSerializable() as Date
                )

            override fun newArray(size: Int): Array<UserReview?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            // A Boolean is stored as an int, 1 for true and 0 for false, and read back as "not 0".
            writeInt(if (myReview) 1 else 0)
            writeString(comment)
            writeInt(likes)
            // The nullable likeId is written as a presence flag, then the long only when the flag
            // is set. For example, null writes just 0, while 42 writes 1 followed by 42.
            if (likeId == null)
                writeInt(0)
            else {
                writeInt(1)
                writeLong(likeId)
            }
            writeInt(age)
            writeInt(sexId)
            writeInt(address1Id)
            writeDouble(score)
            writeString(imageUrl)
            // The Date goes through Java serialization, and the reader casts it back to Date.
            writeSerializable(updatedAt)
        }
    }
}
