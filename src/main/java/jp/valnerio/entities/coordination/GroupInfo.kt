/*
 * Describes a group with an id, name, type, extra text, and lists of the content ids and user
 * group ids that belong to it. It is written to a Parcel as a Bundle and read back through the
 * Bundle constructor. The id lists are stored in the Bundle as long arrays and turned back into
 * lists when read. equals and hashCode include both lists.
 */
package jp.valnerio.entities.coordination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class GroupInfo constructor(
    val groupId: Long,
    val name: String,
    val type: String,
    val extraInfo: String,
    var contentIds: List<Long>,
    var userGroupIds: List<Long>,
) : Parcelable {
    private constructor(parcel: Parcel) : this(parcel.readBundle())

    /**
     * A null Bundle or missing keys give id 0, empty strings and empty lists. Each LongArray is
     * copied into a List, so order and duplicates are kept.
     */
    constructor(bundle: Bundle?) : this(
        bundle?.getLong("id") ?: 0,
        bundle?.getString("name") ?: "",
        bundle?.getString("type") ?: "",
        bundle?.getString("extraInfo") ?: "",
        bundle?.getLongArray("contentIds")?.toList() ?: emptyList(),
        bundle?.getLongArray("userGroupIds")?.toList() ?: emptyList(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeBundle(Bundle().apply {
            putLong("id", groupId)
            putString("name", name)
            putString("type", type)
            putString("extraInfo", extraInfo)
            // The lists are stored as primitive long arrays, since Bundle has no setter for a List
            // of Long.
            putLongArray("contentIds", contentIds.toLongArray())
            putLongArray("userGroupIds", userGroupIds.toLongArray())
        })
    }

    companion object GroupInfoCompanion {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupInfo> {
            override fun createFromParcel(source: Parcel): GroupInfo {
                return GroupInfo(source)
            }

            override fun newArray(size: Int): Array<GroupInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The list fields are compared element by element in order, so the same ids in a different
     * order make two groups unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupInfo) return false

        if (groupId != other.groupId) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (extraInfo != other.extraInfo) return false
        if (contentIds != other.contentIds) return false
        if (userGroupIds != other.userGroupIds) return false

        return true
    }

    /**
     * Uses the same six fields as equals, including both id lists, so two equal groups always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + extraInfo.hashCode()
        result = 31 * result + contentIds.hashCode()
        result = 31 * result + userGroupIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "GroupInfo(id=$groupId, name=$name, type=$type, extraInfo=$extraInfo, contentIds=$contentIds, userGroupIds=$userGroupIds)"
    }
}
