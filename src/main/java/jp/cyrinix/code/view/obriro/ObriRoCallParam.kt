/*
 * Parcelable launch argument read from ObriRoActivity's "callParam" extra: either a plain open
 * with a finish-on-success flag or a deep-link open.
 */
package jp.cyrinix.code.view.obriro

import android.os.Parcelable
import jp.cyrinix.code.model.DeepLink
import kotlinx.parcelize.Parcelize

sealed class ObriRoCallParam : Parcelable {
    @Parcelize
    data class Normal(
        val shouldFinishActivityOnConnectSuccess: Boolean
    ) : ObriRoCallParam()

    @Parcelize
    data class ViaDeepLink(
        val deepLink: DeepLink
    ) : ObriRoCallParam()
}
