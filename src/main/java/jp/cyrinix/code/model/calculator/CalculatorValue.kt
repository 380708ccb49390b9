/*
 * Wraps a calculator number kept as a string that must parse as an Int. It exposes the number as
 * an Int and as a comma-grouped Japanese-locale string, and passes through a Parcel as that same
 * string.
 */
package jp.cyrinix.code.model.calculator

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale

data class CalculatorValue(
    val stringValue: String,
) : Parcelable {
    /**
     * Runs for every constructor, including the Parcel one, so a string that is not an integer or
     * is outside Int range, such as "1.5", throws IllegalArgumentException.
     */
    init {
        try {
            Integer.parseInt(stringValue)
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("value must be number format.")
        }
    }

    constructor(value: Int) : this(value.toString())

    val intValue: Int
        get() = Integer.parseInt(stringValue)

    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    /**
     * Adds the sign by hand and formats only the absolute value; for example, "-1234567" becomes
     * "-" plus "1,234,567".
     */
    fun formattedString(): String {
        // NumberFormatクラスを使って数値を3桁ごとのカンマ区切りに整形
        var string = ""

        // マイナスの場合はマイナス記号を付与
        if (stringValue.startsWith("-")) {
            string += "-"
        }

        // カンマ区切りに変換
        string += NumberFormat.getInstance(Locale.JAPAN).format(Math.abs(intValue))

        return string
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stringValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalculatorValue> {
        override fun createFromParcel(parcel: Parcel): CalculatorValue {
            return CalculatorValue(parcel)
        }

        override fun newArray(size: Int): Array<CalculatorValue?> {
            return arrayOfNulls(size)
        }
    }
}
