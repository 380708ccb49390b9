/*
 * Stateless Parcelable singleton passed when calling the tutorial. It writes one int marker, and
 * reading consumes that marker and returns the same object.
 */
package jp.cyrinix.code.view.tutorialpurchase

import android.os.Parcel
import android.os.Parcelable

object BarcodeReadTutorialCallParam : Parcelable {


	class CallParamCreator : Parcelable.Creator<BarcodeReadTutorialCallParam> {
		override fun createFromParcel(parcel: Parcel): BarcodeReadTutorialCallParam {
			// Consumes the int written by writeToParcel so that the parcel position stays aligned
			// for whatever is read next.
			parcel.readInt()
			return BarcodeReadTutorialCallParam
		}

		override fun newArray(size: Int): Array<BarcodeReadTutorialCallParam?>
		{
			return arrayOfNulls(size)
		}


	}

	override fun describeContents(): Int {
		return 0
	}



	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(1)
	}


	@JvmField
	val CREATOR: Parcelable.Creator<BarcodeReadTutorialCallParam> = CallParamCreator()

}
