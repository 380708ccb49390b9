/*
 * Sealed Parcelable parameter with exactly two field-less object variants, FromMyPageV3 and
 * FromPointBar.
 */
package jp.cyrinix.code.view.coinhistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CoinHistoryCallParam : Parcelable {
    @Parcelize
    object FromMyPageV3: CoinHistoryCallParam()
    @Parcelize
    object FromPointBar: CoinHistoryCallParam()
}
