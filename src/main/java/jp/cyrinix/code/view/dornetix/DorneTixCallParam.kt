/*
 * Tells DorneTixActivity how it was launched: from a deep link, which may prefill the field, or
 * normally with a finish-on-success flag.
 */
package jp.cyrinix.code.view.dornetix

import android.os.Parcelable
import jp.cyrinix.code.model.DeepLink
import kotlinx.parcelize.Parcelize

sealed class DorneTixCallParam : Parcelable {
    @Parcelize
    data class ViaDeepLink(val deepLink: DeepLink) : DorneTixCallParam()
    @Parcelize
    data class Normal(val shouldFinishActivityOnConnectSuccess: Boolean) : DorneTixCallParam()
}
