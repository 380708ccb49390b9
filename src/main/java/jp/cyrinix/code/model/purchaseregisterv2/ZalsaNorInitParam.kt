package jp.cyrinix.code.model.purchaseregisterv2

import android.os.Parcel
import android.os.Parcelable

/**
 * Each subtype writes and reads its own Parcel layout by hand, so a field added to a subtype must
 * be written and read in both places in the same order.
 */
sealed class ZalsaNorInitParam : Parcelable {
  
  data class AlreadyInitializedFromNewPurchase(
    override val via: ZalsaNorInitViaScreenEnum,
    val needsConfirmReceiptDate: Boolean,
  ) : ZalsaNorInitParam() {
    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<AlreadyInitializedFromNewPurchase> {
        // Reads must follow the order of writeToParcel: the enum name first, then the flag. A null
        // string throws at the !!, and a name with no matching constant makes valueOf throw.
        override fun createFromParcel(p: Parcel) = AlreadyInitializedFromNewPurchase(
          via = ZalsaNorInitViaScreenEnum.valueOf(p.readString()!!),
          needsConfirmReceiptDate = (p.readInt() != 0),
        )
        override fun newArray(s: Int) = arrayOfNulls<AlreadyInitializedFromNewPurchase>(s)
      }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(via.name)
      // The Boolean is stored as 1 or 0; the reader treats any nonzero int as true.
      dest.writeInt(if (needsConfirmReceiptDate) 1 else 0)
    }
  }

  /**
   * This type has the same fields and Parcel layout as AlreadyInitializedFromNewPurchase. Only the
   * runtime type tells the two apart.
   */
  data class AlreadyInitializedFromNewPurchaseFromCalendar(
    override val via: ZalsaNorInitViaScreenEnum,
    val needsConfirmReceiptDate: Boolean,
  ) : ZalsaNorInitParam() {
    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<AlreadyInitializedFromNewPurchaseFromCalendar> {
        override fun createFromParcel(p: Parcel) = AlreadyInitializedFromNewPurchaseFromCalendar(
          via = ZalsaNorInitViaScreenEnum.valueOf(p.readString()!!),
          needsConfirmReceiptDate = (p.readInt() != 0),
        )
        override fun newArray(s: Int) = arrayOfNulls<AlreadyInitializedFromNewPurchaseFromCalendar>(s)
      }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(via.name)
      dest.writeInt(if (needsConfirmReceiptDate) 1 else 0)
    }
  }

  /**
   * The via value is fixed to Barcode, so nothing but the one-int marker goes into the Parcel.
   */
  object FromBarcodeRead : ZalsaNorInitParam() {
    override val via: ZalsaNorInitViaScreenEnum
      get() = ZalsaNorInitViaScreenEnum.Barcode
    @JvmField
    val CREATOR = object : Parcelable.Creator<FromBarcodeRead> {
      // Consumes the marker written by writeToParcel and returns the singleton
      override fun createFromParcel(p: Parcel) = FromBarcodeRead.apply { p.readInt() }
      override fun newArray(s: Int) = arrayOfNulls<FromBarcodeRead>(s)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Stateless singleton: only a marker value is written
      dest.writeInt(1)
    }
  }

  object FromCategorySelectFromGartaNia : ZalsaNorInitParam() {
    override val via: ZalsaNorInitViaScreenEnum
      get() = ZalsaNorInitViaScreenEnum.Category
    @JvmField
    val CREATOR = object : Parcelable.Creator<FromCategorySelectFromGartaNia> {
      // apply returns the shared instance after reading the marker, which moves the Parcel
      // position past the int written below. The value read is never checked.
      override fun createFromParcel(p: Parcel) = FromCategorySelectFromGartaNia.apply { p.readInt() }
      override fun newArray(s: Int) = arrayOfNulls<FromCategorySelectFromGartaNia>(s)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }

  object Edit : ZalsaNorInitParam() {
    override val via: ZalsaNorInitViaScreenEnum
      get() = ZalsaNorInitViaScreenEnum.Edit
    @JvmField
    val CREATOR = object : Parcelable.Creator<Edit> {
      // Unparcelling yields the same Edit instance, so identity comparisons still hold after a
      // round trip.
      override fun createFromParcel(p: Parcel) = Edit.apply { p.readInt() }
      override fun newArray(s: Int) = arrayOfNulls<Edit>(s)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
  }


  /**
   * Singleton subtypes fix this value in a getter, while the data classes take it from the
   * constructor and write it by enum name.
   */
  abstract val via: ZalsaNorInitViaScreenEnum
}
