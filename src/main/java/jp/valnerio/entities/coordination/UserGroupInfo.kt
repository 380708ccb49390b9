/*
 * Carries a user group entry as a Parcelable, including its list of content ids. Writing packs the
 * fields into one Bundle, and the Bundle constructor unpacks them with the same keys.
 */
package jp.valnerio.entities.coordination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class UserGroupInfo (
    var id: Long,
    var name: String,
    var extraInfo: String,
    var groupId: Long,
    var contentIds: List<Long>
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readBundle())
    constructor(bundle: Bundle?) : this(
        id = bundle?.getLong("id") ?: 0,
        name = bundle?.getString("name") ?: "",
        extraInfo = bundle?.getString("extraInfo") ?: "",
        groupId = bundle?.getLong("groupId") ?: 0,
        contentIds = bundle?.getLongArray("contentIds")?.toList() ?: emptyList()
    )

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeBundle(Bundle().apply {
            putLong("id", id)
            putString("name", name)
            putString("extraInfo", extraInfo)
            putLong("groupId", groupId)
            // The list is stored as a LongArray, and the Bundle constructor turns it back into a
            // list, so an empty list round-trips as empty.
            putLongArray("contentIds", contentIds.toLongArray())
        })
    }
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserGroupInfo> {
        override fun createFromParcel(source: Parcel): UserGroupInfo {
            return UserGroupInfo(source)
        }
        override fun newArray(size: Int): Array<UserGroupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
