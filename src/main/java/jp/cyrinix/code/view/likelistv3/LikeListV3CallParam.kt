/*
 * Parcelable singleton with no fields: it writes a single int, and CreatorImpl reads that int back
 * and returns the same object.
 */
package jp.cyrinix.code.view.likelistv3

import android.os.Parcel
import android.os.Parcelable

object LikeListV3CallParam : Parcelable {
  
  override fun describeContents(): Int {
    return 0
  }
  
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }
  
  class CreatorImpl : Parcelable.Creator<LikeListV3CallParam> {
    override fun createFromParcel(parcel: Parcel): LikeListV3CallParam {
      // Reading the int keeps the parcel's position aligned with what writeToParcel wrote.
      parcel.readInt()
      return LikeListV3CallParam
    }
    
    override fun newArray(size: Int): Array<LikeListV3CallParam?> {
      return arrayOfNulls(size)
    }
  }
  
  @JvmField
  val CREATOR: Parcelable.Creator<LikeListV3CallParam> = CreatorImpl()
}
