/*
 * The only result DorneTixActivity returns under "resultParam", after a successful connect.
 */
package jp.cyrinix.code.view.dornetix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DorneTixResultParam : Parcelable {
    @Parcelize
    data object ConnectSuccess : DorneTixResultParam()
}
