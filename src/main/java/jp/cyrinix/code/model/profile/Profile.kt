/*
 * Holds a user's profile fields so that Android can pass the profile between components by writing
 * it to a Parcel and reading it back. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. CREATOR exposes the reader to the
 * platform. Each nullable Int is stored as a presence flag, followed by its value only when it is
 * present.
 */
package jp.cyrinix.code.model.profile

import android.os.Parcel
import android.os.Parcelable

data class Profile(val sexId: Int = 0,
                   val age: Int = 0,
                   val address1Id: Int = 0,
                   val targetingAdSlot1: String? = null,
                   val targetingAdSlot2: String? = null,
                   val targetingAdSlot3: String? = null,
                   val targetingAdSlot4: String? = null,
                   val email: String = "",
                   val bornAt: String? = null,
                   val marriageStatusId: Int? = null,
                   val employmentTypeId: Int? = null,
                   val jobKindId: Int? = null,
                   val sizeOfFamily: Int? = null,
                   val sizeOfChildren: Int? = null,
                   val zipCode: String? = null,
                   val address2: String = "",
                   val smsAuthenticationStatus: Boolean = false,
                   val pexAccountNumber: String? = null,
                   val waonCardNumber: String? = null) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(sexId)
    dest.writeInt(age)
    dest.writeInt(address1Id)
    dest.writeString(targetingAdSlot1)
    dest.writeString(targetingAdSlot2)
    dest.writeString(targetingAdSlot3)
    dest.writeString(targetingAdSlot4)
    dest.writeString(email)
    dest.writeString(bornAt)

    // A Parcel has no nullable Int, so a 1 followed by the value marks a present field and a lone
    // 0 marks null; for example, marriageStatusId = 3 writes 1 and 3, while null writes only 0.
    marriageStatusId?.let {
      dest.writeInt(1)
      dest.writeInt(marriageStatusId)
    } ?: run {
      dest.writeInt(0)
    }

    employmentTypeId?.let {
      dest.writeInt(1)
      dest.writeInt(employmentTypeId)
    } ?: run {
      dest.writeInt(0)
    }

    jobKindId?.let {
      dest.writeInt(1)
      dest.writeInt(jobKindId)
    } ?: run {
      dest.writeInt(0)
    }

    sizeOfFamily?.let {
      dest.writeInt(1)
      dest.writeInt(sizeOfFamily)
    } ?: run {
      dest.writeInt(0)
    }

    sizeOfChildren?.let {
      dest.writeInt(1)
      dest.writeInt(sizeOfChildren)
    } ?: run {
      dest.writeInt(0)
    }

    dest.writeString(zipCode)
    dest.writeString(address2)
    // Booleans are stored as Ints: true writes 1, and the reader treats any non-zero value as
    // true.
    dest.writeInt(if (smsAuthenticationStatus) 1 else 0)
    dest.writeString(pexAccountNumber)
    dest.writeString(waonCardNumber)
  }

  class Creator : Parcelable.Creator<Profile> {
    override fun createFromParcel(parcel: Parcel): Profile {
      // The arguments follow the constructor order and must match the write order exactly; a field
      // read out of turn shifts every later read.
      return Profile(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readInt()
        },
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readInt()
        },
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readInt()
        },
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readInt()
        },
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readInt()
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<Profile?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Profile> = Creator()
  }
}
