/*
 * Holds the four launch settings for the GartaNiaV3 screen and flattens them into a Parcel so they
 * can be passed between Android components. writeToParcel writes the three flags and then the
 * date, and CREATOR reads them back in exactly that order, so the two must always be changed
 * together.
 */
package jp.cyrinix.code.view.receiptcapturev3

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.YMD

/**
 * GartaNiaV3 画面呼び出しパラメータ
 *
 * @param shouldUseCameraX falseならレガシーカメラを使用する
 * @param isRetryFromConfirmation 確認画面からの再試行で呼び出す場合はtrue
 * @param isDescriptionEnabled コメント入力を有効にする場合はtrue
 * @param selectedCalendarDate 初期選択する日付
 */
data class GartaNiaV3CallParam(
    val shouldUseCameraX: Boolean,
    val isRetryFromConfirmation: Boolean,
    val isDescriptionEnabled: Boolean,
    val selectedCalendarDate: YMD?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (shouldUseCameraX) 1 else 0)
        dest.writeInt(if (isRetryFromConfirmation) 1 else 0)
        dest.writeInt(if (isDescriptionEnabled) 1 else 0)
        // writeParcelable accepts null, so a missing selectedCalendarDate round-trips as null.
        dest.writeParcelable(selectedCalendarDate, flags)
    }

    companion object CREATOR : Parcelable.Creator<GartaNiaV3CallParam> {
        override fun createFromParcel(parcel: Parcel): GartaNiaV3CallParam {
            // The arguments are positional, so this read order must match the write order above.
            // This class's ClassLoader is used to resolve YMD.
            return GartaNiaV3CallParam(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<YMD>(GartaNiaV3CallParam::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<GartaNiaV3CallParam?> {
            return arrayOfNulls(size)
        }
    }
}
