/*
 * Parcelable singleton with no data that the contract returns only on RESULT_OK.
 */
package jp.cyrinix.code.view.mypagev3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object MyPageV3ResultParam : Parcelable
